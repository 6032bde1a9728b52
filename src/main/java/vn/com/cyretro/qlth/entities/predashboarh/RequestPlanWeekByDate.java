/*
 * Carries a student ID as a string, given either to the constructor or through setStudentID after
 * the no-arg constructor.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

public class RequestPlanWeekByDate {
    private String studentID;

    public RequestPlanWeekByDate(String studentID) {
        this.studentID = studentID;
    }

    public RequestPlanWeekByDate() {
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }
}
