/*
 * Request body naming a student, a school year and a semester. SchoolYear and Semester default to
 * 0 until they are set.
 */
package vn.com.cyretro.qlth.entities;

public class RequestGetStudentStudyAndDailyInfo {
	private int SchoolYear;
	private int Semester;
	private String StudentID;
	public int getSchoolYear() {
		return SchoolYear;
	}
	public void setSchoolYear(int schoolYear) {
		SchoolYear = schoolYear;
	}
	public int getSemester() {
		return Semester;
	}
	public void setSemester(int semester) {
		Semester = semester;
	}
	public String getStudentID() {
		return StudentID;
	}
	public void setStudentID(String studentID) {
		StudentID = studentID;
	}
	
	
}
