package vn.com.cyretro.qlth.entities;

/**
 * Request theo ID người dùng
 */
public class UserId {
	private String UserID;

	public void setUserID(String UserID) {
		this.UserID = UserID;
	}
}
