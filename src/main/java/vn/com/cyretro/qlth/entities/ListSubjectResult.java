package vn.com.cyretro.qlth.entities;

import java.util.List;

/**
 * Describes one subject's result for a semester: its name, ID, teacher, comment, an
 * evaluation-method code, an overall SubjectScore and a list of ListScore entries. Both this class
 * and each ListScore carry SubjectID and Semester. Nothing here keeps those fields consistent
 * between the two.
 */
public class ListSubjectResult {
	private int EvaluateMethod;
	/**
	 * The list stays null until it is set.
	 */
	private List<ListScore> ListScore;
	private int Semester;
	private String SubjectComment;
	private int SubjectID;
	private String SubjectName;
	/**
	 * SubjectScore is a boxed Double, so it can be null when no score has been set. Unboxing it
	 * without a null check throws NullPointerException.
	 */
	private Double SubjectScore;
	private String TeacherName;

	public List<ListScore> getListScore() {
		return ListScore;
	}

	public void setListScore(List<ListScore> listScore) {
		ListScore = listScore;
	}

	public int getEvaluateMethod() {
		return EvaluateMethod;
	}

	public void setEvaluateMethod(int evaluateMethod) {
		EvaluateMethod = evaluateMethod;
	}

	public int getSemester() {
		return Semester;
	}

	public void setSemester(int semester) {
		Semester = semester;
	}

	public String getSubjectComment() {
		return SubjectComment;
	}

	public void setSubjectComment(String subjectComment) {
		SubjectComment = subjectComment;
	}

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

	public Double getSubjectScore() {
		return SubjectScore;
	}

	public void setSubjectScore(Double subjectScore) {
		SubjectScore = subjectScore;
	}

	public String getTeacherName() {
		return TeacherName;
	}

	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}

}
