/*
 * Carries a student ID, a reference date, a count of recent days and a school year for a
 * daily-info request; accessors pass values through without checks.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

public class RequestMNStudentDailyInfo {
	/**
	 * mã học sinh
	 */
	private String StudentID;
	/**
	 * ngày hiện tại
	 */
	private Date CurrentDate;
	/**
	 * số ngày gần nhất
	 */
	private int TopDate;
	/**
	 * năm học
	 */
	private int SchoolYear;

	public String getStudentID() {
		return this.StudentID;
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
	 * TopDate is a primitive int, so it returns 0 when never set.
	 */
	public int getTopDate() {
		return TopDate;
	}

	public void setTopDate(int topDate) {
		TopDate = topDate;
	}

	public int getSchoolYear() {
		return SchoolYear;
	}

	public void setSchoolYear(int schoolYear) {
		SchoolYear = schoolYear;
	}
}
