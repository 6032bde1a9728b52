package vn.com.cyretro.qlth.entities;

/**
 * Request lấy kết quả học tập tiểu học của học sinh theo học kỳ
 */
public class ReqGetTHSummaryResultByStudent {
	private int ClassID;

	private int SchoolYear;

	private int Semester;

	private String StudentID;

	public void setClassID(int ClassID) {
		this.ClassID = ClassID;
	}

	public void setSchoolYear(int SchoolYear) {
		this.SchoolYear = SchoolYear;
	}

	public void setSemester(int Semester) {
		this.Semester = Semester;
	}

	public void setStudentID(String StudentID) {
		this.StudentID = StudentID;
	}
}
