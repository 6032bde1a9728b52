package vn.com.cyretro.qlth.entities;

/**
 * Request lấy danh sách lớp của trường theo năm học
 */
public class ReqGetAllClassByYear {
	private int Year;

	public void setYear(int Year) {
		this.Year = Year;
	}
}
