package vn.com.cyretro.qlth.entities;

import java.util.Date;

public class ListSchoolYear {

	/**
	 * The getters return these Date objects directly, so a caller that changes one also changes
	 * this object.
	 */
	private Date EndDate;
	private int SchoolYear;
	private Date SemesterIIStartDate;
	private Date SemesterIStartDate;
	public Date getEndDate() {
		return EndDate;
	}
	public void setEndDate(Date endDate) {
		EndDate = endDate;
	}
	public int getSchoolYear() {
		return SchoolYear;
	}
	public void setSchoolYear(int schoolYear) {
		SchoolYear = schoolYear;
	}
	public Date getSemesterIIStartDate() {
		return SemesterIIStartDate;
	}
	public void setSemesterIIStartDate(Date semesterIIStartDate) {
		SemesterIIStartDate = semesterIIStartDate;
	}
	public Date getSemesterIStartDate() {
		return SemesterIStartDate;
	}
	public void setSemesterIStartDate(Date semesterIStartDate) {
		SemesterIStartDate = semesterIStartDate;
	}
	
	
}
