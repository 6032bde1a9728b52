/*
 * Carries one assessment-type detail entry: its id and name, an integer level id and a comment. It
 * is a mutable bean with unchecked setters, and until set the ints read 0 and the strings read
 * null.
 */
package vn.com.cyretro.qlth.entities;

public class THSummaryByAssessmentType {

	private String Comment;
	private int LevelID;
	private int THAssessmentTypeDetailID;
	private String THAssessmentTypeDetailName;

	public int getTHAssessmentTypeDetailID() {
		return THAssessmentTypeDetailID;
	}

	public void setTHAssessmentTypeDetailID(int tHAssessmentTypeDetailID) {
		THAssessmentTypeDetailID = tHAssessmentTypeDetailID;
	}

	public String getTHAssessmentTypeDetailName() {
		return THAssessmentTypeDetailName;
	}

	public void setTHAssessmentTypeDetailName(
			String tHAssessmentTypeDetailName) {
		THAssessmentTypeDetailName = tHAssessmentTypeDetailName;
	}

	public int getLevelID() {
		return LevelID;
	}

	public void setLevelID(int levelID) {
		LevelID = levelID;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}
}
