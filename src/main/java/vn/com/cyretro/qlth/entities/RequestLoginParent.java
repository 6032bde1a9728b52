package vn.com.cyretro.qlth.entities;

/**
 * Request đăng nhập của phụ huynh bằng số điện thoại và mật khẩu
 */
public class RequestLoginParent {
	private String UserName;

	private String PassWord;

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public void setPassWord(String PassWord) {
		this.PassWord = PassWord;
	}
}
