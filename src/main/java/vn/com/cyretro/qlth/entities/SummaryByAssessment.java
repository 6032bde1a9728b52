/*
 * Describes one assessment summary entry: the assessment type and detail IDs with the detail name,
 * a comment and its type, a level ID and a completion flag. Fields are read and written through
 * plain accessors with no checks. The int fields start at 0 and the flag starts false.
 */
package vn.com.cyretro.qlth.entities;

public class SummaryByAssessment {
    /**
     * AssessmentTypeDetailID and AssessmentTypeID are separate ints; nothing here checks that the
     * detail belongs to the given type.
     */
    private int AssessmentTypeDetailID;
    private String AssessmentTypeDetailName;
    private int AssessmentTypeID;
    private String Comment;
    private int CommentType;
    /**
     * LevelID defaults to 0 when never set, so an unset level cannot be told apart from level 0.
     */
    private int LevelID;
    private boolean SummaryIsCompleted;

    public int getAssessmentTypeDetailID() {
        return AssessmentTypeDetailID;
    }

    public void setAssessmentTypeDetailID(int assessmentTypeDetailID) {
        AssessmentTypeDetailID = assessmentTypeDetailID;
    }

    public String getAssessmentTypeDetailName() {
        return AssessmentTypeDetailName;
    }

    public void setAssessmentTypeDetailName(String assessmentTypeDetailName) {
        AssessmentTypeDetailName = assessmentTypeDetailName;
    }

    public int getAssessmentTypeID() {
        return AssessmentTypeID;
    }

    public void setAssessmentTypeID(int assessmentTypeID) {
        AssessmentTypeID = assessmentTypeID;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }

    public boolean isSummaryIsCompleted() {
        return SummaryIsCompleted;
    }

    public void setSummaryIsCompleted(boolean summaryIsCompleted) {
        SummaryIsCompleted = summaryIsCompleted;
    }

    public int getLevelID() {
        return LevelID;
    }

    public void setLevelID(int levelID) {
        LevelID = levelID;
    }
}
