package vn.com.cyretro.qlth.entities;

import java.util.Date;

/**
 * Request hủy đơn xin nghỉ của một ngày
 */
public class RequestDeleteAttendenceInfor {
	private String StudentID;

	private Date AbsenceDate;

	public void setStudentID(String StudentID) {
		this.StudentID = StudentID;
	}

	public void setAbsenceDate(Date AbsenceDate) {
		this.AbsenceDate = AbsenceDate;
	}
}
