/*
 * Holds one subject's result: its id and name, an optional numeric score, a completion level id
 * and name, a comment, an edit flag and an integer status. Each is exposed through a plain getter
 * and setter pair with no validation.
 */
package vn.com.cyretro.qlth.entities;

public class THSubjectScore {

	private String Comment;
	/**
	 * Boxed Double, so a score can be absent. getScore returns null until it is set, and unboxing
	 * that null into a double throws NullPointerException.
	 */
	private Double Score;
	private boolean AllowEditScore;
	/**
	 * Boxed like Score, so it can hold null. SubjectID and SubjectScoreStatus are primitive ints
	 * that default to 0, so an unset value cannot be told apart from zero.
	 */
	private Integer CompleteLevelID;
	private String CompleteLevelName;
	private String SubjectName;
	private int SubjectID;
	private int SubjectScoreStatus;

	public int getSubjectID() {
		return SubjectID;
	}

	public void setSubjectID(int subjectID) {
		SubjectID = subjectID;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	public boolean isAllowEditScore() {
		return AllowEditScore;
	}

	public void setAllowEditScore(boolean allowEditScore) {
		AllowEditScore = allowEditScore;
	}

	public Integer getCompleteLevelID() {
		return CompleteLevelID;
	}

	public void setCompleteLevelID(Integer completeLevelID) {
		CompleteLevelID = completeLevelID;
	}

	public String getCompleteLevelName() {
		return CompleteLevelName;
	}

	public void setCompleteLevelName(String completeLevelName) {
		CompleteLevelName = completeLevelName;
	}

	public Double getScore() {
		return Score;
	}

	public void setScore(Double score) {
		Score = score;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public int getSubjectScoreStatus() {
		return SubjectScoreStatus;
	}

	public void setSubjectScoreStatus(int subjectScoreStatus) {
		SubjectScoreStatus = subjectScoreStatus;
	}
}
