/*
 * Holds the same award, level, level-up and rest-count data as THSummaryList. It adds a comment
 * flag, a grade id, a type code and a selection flag, all handled through unchecked getters and
 * setters.
 */
package vn.com.cyretro.qlth.entities;

public class THSummaryResult {

	private String Recomment;
	private String Award;
	/**
	 * This is an Integer here, while THSummaryList uses int, so copying between the two must
	 * handle null. Assigning a null getCompleteLevelID result to an int throws
	 * NullPointerException.
	 */
	private Integer CompleteLevelID;
	private boolean IsComment;
	private boolean IsLevelUp;
	private int RegisteredRest;
	private int UnRegisteredRest;
	private int TotalRest;
	private String CompleteLevelName;
	private int GradeID;
	private int type;
	private boolean isSelected;

	public String getRecomment() {
		return Recomment;
	}

	public void setRecomment(String recomment) {
		Recomment = recomment;
	}

	public String getAward() {
		return Award;
	}

	public void setAward(String award) {
		Award = award;
	}

	public Integer getCompleteLevelID() {
		return CompleteLevelID;
	}

	public void setCompleteLevelID(Integer completeLevelID) {
		CompleteLevelID = completeLevelID;
	}

	/**
	 * isComment and setComment act on the boolean IsComment. This class has no comment text,
	 * unlike THSubjectScore, where setComment takes a String.
	 */
	public boolean isComment() {
		return IsComment;
	}

	public void setComment(boolean comment) {
		IsComment = comment;
	}

	public boolean isLevelUp() {
		return IsLevelUp;
	}

	public void setLevelUp(boolean levelUp) {
		IsLevelUp = levelUp;
	}

	public int getRegisteredRest() {
		return RegisteredRest;
	}

	public void setRegisteredRest(int registeredRest) {
		RegisteredRest = registeredRest;
	}

	public int getUnRegisteredRest() {
		return UnRegisteredRest;
	}

	public void setUnRegisteredRest(int unRegisteredRest) {
		UnRegisteredRest = unRegisteredRest;
	}

	public int getTotalRest() {
		return TotalRest;
	}

	public void setTotalRest(int totalRest) {
		TotalRest = totalRest;
	}

	public String getCompleteLevelName() {
		return CompleteLevelName;
	}

	public void setCompleteLevelName(String completeLevelName) {
		CompleteLevelName = completeLevelName;
	}

	public int getGradeID() {
		return GradeID;
	}

	public void setGradeID(int gradeID) {
		GradeID = gradeID;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * The parameter hides the field of the same name, so this.isSelected is needed to assign the
	 * field.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
