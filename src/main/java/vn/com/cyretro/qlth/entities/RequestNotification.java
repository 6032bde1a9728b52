package vn.com.cyretro.qlth.entities;

/**
 * Request lấy danh sách thông báo của phụ huynh, phân trang theo Start/Limit
 */
public class RequestNotification {
	private String Sort;

	private int Start;

	private int Limit;

	private String KeyWord;

	private String UserID;

	public void setSort(String Sort) {
		this.Sort = Sort;
	}

	public void setStart(int Start) {
		this.Start = Start;
	}

	public void setLimit(int Limit) {
		this.Limit = Limit;
	}

	public void setKeyWord(String KeyWord) {
		this.KeyWord = KeyWord;
	}

	public void setUserID(String UserID) {
		this.UserID = UserID;
	}
}
