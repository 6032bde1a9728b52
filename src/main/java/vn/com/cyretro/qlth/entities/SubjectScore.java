/*
 * Holds one subject's name, comment, completion level and score.
 */
package vn.com.cyretro.qlth.entities;

public class SubjectScore {
    private String Comment;
    private int CompleteLevelID;
    /**
     * Score is an Integer, so it can be null for a subject with no score, while CompleteLevelID
     * reads 0 when never set. Unboxing a null getScore result into an int throws
     * NullPointerException.
     */
    private Integer Score;
    private String SubjectName;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public int getCompleteLevelID() {
        return CompleteLevelID;
    }

    public void setCompleteLevelID(int completeLevelID) {
        CompleteLevelID = completeLevelID;
    }

    public Integer getScore() {
        return Score;
    }

    public void setScore(Integer score) {
        Score = score;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }
}
