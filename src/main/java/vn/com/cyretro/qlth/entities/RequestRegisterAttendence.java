/*
 * Carries a parent's absence request for a student: a start and an end date, a reason and the
 * school year. The setters do not compare StartDate with EndDate and store each value as given.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

/**
 * Request phụ huynh xin nghỉ học cho học sinh
 */
public class RequestRegisterAttendence {
	private Date StartDate;

	private Date EndDate;

	private String Reason;

	private int SchoolYear;

	private String StudentID;

	public void setStartDate(Date StartDate) {
		this.StartDate = StartDate;
	}

	public void setEndDate(Date EndDate) {
		this.EndDate = EndDate;
	}

	public void setReason(String Reason) {
		this.Reason = Reason;
	}

	public void setSchoolYear(int SchoolYear) {
		this.SchoolYear = SchoolYear;
	}

	public void setStudentID(String StudentID) {
		this.StudentID = StudentID;
	}
}
