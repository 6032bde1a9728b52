package vn.com.cyretro.qlth.entities;

/**
 * Request lấy điểm gần nhất của học sinh THCS/THPT
 */
public class RequestGetRecentScore_SecondAndHighSchool {
	private String StudentID;

	private int Skip;

	private int Limit;

	public void setStudentID(String StudentID) {
		this.StudentID = StudentID;
	}

	public void setSkip(int Skip) {
		this.Skip = Skip;
	}

	public void setLimit(int Limit) {
		this.Limit = Limit;
	}
}
