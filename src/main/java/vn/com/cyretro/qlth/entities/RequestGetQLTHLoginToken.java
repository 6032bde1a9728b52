/*
 * Carries a parent's user name and password with an organization ID and two int codes, SchoolLevel
 * and AppType, to request a login token. The int fields stay 0 until their setters run.
 */
package vn.com.cyretro.qlth.entities;

/**
 * Request lấy token đăng nhập QLTH của phụ huynh
 */
public class RequestGetQLTHLoginToken {
	private String UserName;

	private String PassWord;

	private String OrganizationID;

	private int SchoolLevel;

	private int AppType;

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public void setPassWord(String PassWord) {
		this.PassWord = PassWord;
	}

	public void setOrganizationID(String OrganizationID) {
		this.OrganizationID = OrganizationID;
	}

	public void setSchoolLevel(int SchoolLevel) {
		this.SchoolLevel = SchoolLevel;
	}

	public void setAppType(int AppType) {
		this.AppType = AppType;
	}
}
