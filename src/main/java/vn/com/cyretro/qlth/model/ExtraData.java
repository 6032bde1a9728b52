/*
 * Plain holder for three string values (semester, subject id and notification type), with one
 * getter and setter per field and no parsing, so numeric text stays text.
 */
package vn.com.cyretro.qlth.model;

public class ExtraData {
    private String Semester;
    private String SubjectID;
    private String NotificationType;

    public String getSemester() {
        return Semester;
    }

    public void setSemester(String semester) {
        this.Semester = semester;
    }

    public String getSubjectId() {
        return SubjectID;
    }

    public void setSubjectId(String subjectId) {
        this.SubjectID = subjectId;
    }

    public String getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(String notificationType) {
        this.NotificationType = notificationType;
    }
}
