/*
 * Holds the comments for one month: a quality comment, a skills comment and a study comment. Each
 * is stored as given, and Month defaults to 0.
 */
package vn.com.cyretro.qlth.entities;

public class MonthlyComment {
	private int Month;
	private String QuanlityComment;
	private String SkillsComment;
	private String StudyComment;

	public int getMonth() {
		return Month;
	}

	public void setMonth(int month) {
		Month = month;
	}

	public String getQuanlityComment() {
		return QuanlityComment;
	}

	public void setQuanlityComment(String quanlityComment) {
		QuanlityComment = quanlityComment;
	}

	public String getSkillsComment() {
		return SkillsComment;
	}

	public void setSkillsComment(String skillsComment) {
		SkillsComment = skillsComment;
	}

	public String getStudyComment() {
		return StudyComment;
	}

	public void setStudyComment(String studyComment) {
		StudyComment = studyComment;
	}

}
