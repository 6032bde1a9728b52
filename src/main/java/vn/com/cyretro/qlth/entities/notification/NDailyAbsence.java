/*
 * Holds one record of six fields: a student id and student and subject names as strings, and three
 * int fields, AbsenceType, Section and TimeLate, whose codes or units this class does not define.
 * Accessors assign and return fields directly with no range checks, so a negative TimeLate or
 * Section is stored exactly as given, and any int left unset reads back as 0.
 */
package vn.com.cyretro.qlth.entities.notification;

// daily absence
public class NDailyAbsence {
    private int AbsenceType;
    private int Section;
    private String StudentID;
    private String StudentName;
    private String SubjectName;
    private int TimeLate;

    public String getStudentName() {
        return StudentName;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public int getSection() {
        return Section;
    }

    public void setSection(int section) {
        Section = section;
    }

    public int getAbsenceType() {
        return AbsenceType;
    }

    public void setAbsenceType(int absenceType) {
        AbsenceType = absenceType;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public int getTimeLate() {
        return TimeLate;
    }

    public void setTimeLate(int timeLate) {
        TimeLate = timeLate;
    }
}
