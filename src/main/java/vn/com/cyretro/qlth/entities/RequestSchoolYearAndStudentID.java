/*
 * Carries a sync date, school year, student ID and school level for a student-scoped request; each
 * getter returns exactly what its setter last stored.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

public class RequestSchoolYearAndStudentID {
	/**
	 * Ngày đồng bộ dữ liệu
	 */
	private Date CurrentDate;
	/**
	 * Năm học
	 */
	private int SchoolYear;
	/**
	 * ID học sinh
	 */
	private String StudentID;
	/**
	 * cấp học
	 */
	private int SchoolLevel;

	public int getSchoolYear() {
		return SchoolYear;
	}

	public void setSchoolYear(int schoolYear) {
		SchoolYear = schoolYear;
	}

	public String getStudentID() {
		return StudentID;
	}

	public void setStudentID(String studentID) {
		StudentID = studentID;
	}

	public Date getCurrentDate() {
		return CurrentDate;
	}

	public void setCurrentDate(Date currentDate) {
		CurrentDate = currentDate;
	}

	/**
	 * SchoolLevel is a primitive int, so it and SchoolYear read 0 when never assigned.
	 */
	public int getSchoolLevel() {
		return SchoolLevel;
	}

	public void setSchoolLevel(int schoolLevel) {
		SchoolLevel = schoolLevel;
	}

}
