/*
 * Holds a user name, password and company code for a parent login request. Values are stored as
 * given, the password included, with no hashing or trimming.
 */
package vn.com.cyretro.qlth.entities;

public class RequestValidateParentUser {
	private String UserName;

	private String PassWord;

	private String CompanyCode;

	public String getUserName() {
		return this.UserName;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getPassWord() {
		return this.PassWord;
	}

	public void setPassWord(String PassWord) {
		this.PassWord = PassWord;
	}

	public String getCompanyCode() {
		return CompanyCode;
	}

	public void setCompanyCode(String companyCode) {
		CompanyCode = companyCode;
	}
}
