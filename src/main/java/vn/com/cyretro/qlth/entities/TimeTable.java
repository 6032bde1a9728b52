/*
 * Holds one timetable entry: an integer time, day and section, a full name, subject and
 * sub-subject names, and a student id kept as a String. The accessors store values without checks.
 */
package vn.com.cyretro.qlth.entities;

public class TimeTable {

	private int Time;

	private String FullName;

	private String SubjectName;

	/**
	 * Day, Section and Time are primitive ints, so a value that was never set reads as 0 rather
	 * than null.
	 */
	private int Day;

	private int Section;

	private String StudentID;

	private String SubSubjectName;



	public String getSubSubjectName() {
		return SubSubjectName;
	}

	public void setSubSubjectName(String subSubjectName) {
		SubSubjectName = subSubjectName;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	public int getTime() {
		return Time;
	}

	public void setTime(int time) {
		Time = time;
	}

	public int getDay() {
		return Day;
	}

	public void setDay(int day) {
		Day = day;
	}

	public int getSection() {
		return Section;
	}

	public void setSection(int section) {
		Section = section;
	}

	public String getStudentID() {
		return StudentID;
	}

	public void setStudentID(String studentID) {
		StudentID = studentID;
	}
}
