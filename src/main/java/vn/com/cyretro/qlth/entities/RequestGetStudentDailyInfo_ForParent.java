/*
 * Request body naming a student, a current date and a TopDate count. Until they are set, StudentID
 * and CurrentDate are null and TopDate is 0.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

public class RequestGetStudentDailyInfo_ForParent {
	private String StudentID;
	private Date CurrentDate;
	/**
	 * TopDate is a plain int and is not checked against any range here.
	 */
	private int TopDate;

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

	public int getTopDate() {
		return TopDate;
	}

	public void setTopDate(int topDate) {
		TopDate = topDate;
	}

}
