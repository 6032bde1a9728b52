/*
 * Holds four fields, a student id and name, a subject name and an int Section; it has the same
 * shape as NDailyAbsence minus AbsenceType and TimeLate, and every accessor reads or writes its
 * field without checks.
 */
package vn.com.cyretro.qlth.entities.notification;

// daily mistake
public class NDailyMistake {
    private int Section;
    private String StudentID;
    private String StudentName;
    private String SubjectName;

    public String getStudentName() {
        return StudentName;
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

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }
}
