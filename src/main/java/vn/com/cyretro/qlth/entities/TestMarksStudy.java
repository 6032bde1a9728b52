/*
 * Represents one dated score for a subject, with a score type id. It also carries two position
 * flags, lastItem and startItem, which are stored as given with no ordering logic.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

public class TestMarksStudy {

    private String SubjectName;
    private int ScoreTypeID;
    private Date DateOfScore;
    private double Score;
    private boolean lastItem;
    private boolean startItem;

    /**
     * Sets every field except startItem, which stays false until setStartItem is called.
     */
    public TestMarksStudy(String subjectName, int scoreTypeID, Date dateOfScore, double score, boolean lastItem) {
        this.SubjectName = subjectName;
        this.ScoreTypeID = scoreTypeID;
        this.DateOfScore = dateOfScore;
        this.Score = score;
        this.lastItem = lastItem;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public boolean isStartItem() {
        return startItem;
    }

    public void setStartItem(boolean startItem) {
        this.startItem = startItem;
    }

    /**
     * getSubject and setSubject use the same SubjectName field as getSubjectName and
     * setSubjectName, so each pair sees the other's changes.
     */
    public String getSubject() {
        return SubjectName;
    }

    public void setSubject(String subject) {
        this.SubjectName = subject;
    }

    public int getScoreTypeID() {
        return ScoreTypeID;
    }

    public void setScoreTypeID(int scoreTypeID) {
        this.ScoreTypeID = scoreTypeID;
    }

    public Date getDateOfScore() {
        return DateOfScore;
    }

    public void setDateOfScore(Date dateOfScore) {
        this.DateOfScore = dateOfScore;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        this.Score = score;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
