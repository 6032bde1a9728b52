package vn.com.cyretro.qlth.entities;

/**
 * Request tìm trường theo tên để đăng ký, phân trang theo Start/Limit
 */
public class ReqGetCompanyForRegisterParent {
	private String CompanyName;

	private String Sort;

	private int Start;

	private int Limit;

	public void setCompanyName(String CompanyName) {
		this.CompanyName = CompanyName;
	}

	public void setSort(String Sort) {
		this.Sort = Sort;
	}

	public void setStart(int Start) {
		this.Start = Start;
	}

	public void setLimit(int Limit) {
		this.Limit = Limit;
	}
}
