/*
 * Holds one daily record for a student: the date, a description, a health problem and how it was
 * handled, a severity, and integer type and comment-type codes. All fields are set through plain
 * setters with no checks. The Date is kept by reference and the ints start at 0.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

public class THListDailyRecord {
    private int CommentType;
    private Date CurrentDate;
    private String Description;
    private String Handling;
    private String HealthProblem;
    /**
     * Accepts any int; no range is enforced on Severity here.
     */
    private int Severity;
    /**
     * A String ID, like the student IDs in ScoreStudy, THListInfo and SelectAllParentHasAcount, so
     * values can be compared across those classes with equals.
     */
    private String StudentID;
    private int Type;

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }

    public Date getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(Date currentDate) {
        CurrentDate = currentDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getHandling() {
        return Handling;
    }

    public void setHandling(String handling) {
        Handling = handling;
    }

    public String getHealthProblem() {
        return HealthProblem;
    }

    public void setHealthProblem(String healthProblem) {
        HealthProblem = healthProblem;
    }

    public int getSeverity() {
        return Severity;
    }

    public void setSeverity(int severity) {
        Severity = severity;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
