/*
 * Holds one score with its index, score type, semester and subject IDs. The score is a boxed
 * Double and can therefore be null, while the int fields default to 0.
 */
package vn.com.cyretro.qlth.entities;

public class ListScore {

	/**
	 * Unboxing a null Score into a double throws NullPointerException, so callers must check for
	 * null first.
	 */
	private Double Score;
	private int ScoreIndex;
	private int ScoreTypeID;
	private int Semester;
	private int SubjectID;
	public Double getScore() {
		return Score;
	}
	public void setScore(Double score) {
		Score = score;
	}
	public int getScoreIndex() {
		return ScoreIndex;
	}
	public void setScoreIndex(int scoreIndex) {
		ScoreIndex = scoreIndex;
	}
	public int getScoreTypeID() {
		return ScoreTypeID;
	}
	public void setScoreTypeID(int scoreTypeID) {
		ScoreTypeID = scoreTypeID;
	}
	public int getSemester() {
		return Semester;
	}
	public void setSemester(int semester) {
		Semester = semester;
	}
	public int getSubjectID() {
		return SubjectID;
	}
	public void setSubjectID(int subjectID) {
		SubjectID = subjectID;
	}
	
	
	
}
