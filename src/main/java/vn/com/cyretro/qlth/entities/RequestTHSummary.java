/*
 * Holds a student ID and school year for a summary request.
 */
package vn.com.cyretro.qlth.entities;

public class RequestTHSummary {
    private String studentID;
    private int schoolYear;

    /**
     * Leaves studentID null and schoolYear 0, for code that fills the object through setters.
     */
    public RequestTHSummary() {
    }

    /**
     * Fills both fields in one step, with no checks on either value.
     */
    public RequestTHSummary(String studentID, int schoolYear) {
        this.studentID = studentID;
        this.schoolYear = schoolYear;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public int getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(int schoolYear) {
        this.schoolYear = schoolYear;
    }
}
