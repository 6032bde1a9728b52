/*
 * Carries a password change: the phone number, the old password and the new one, each stored as
 * given by its setter.
 */
package vn.com.cyretro.qlth.entities.changepassword;

/**
 * Tham số đổi mật khẩu
 */
public class ParamChangePassword {
	private String PhoneNumber;

	private String NewPassword;

	private String OldPassWord;

	public void setPhoneNumber(String PhoneNumber) {
		this.PhoneNumber = PhoneNumber;
	}

	public void setNewPassword(String NewPassword) {
		this.NewPassword = NewPassword;
	}

	public void setOldPassWord(String OldPassWord) {
		this.OldPassWord = OldPassWord;
	}
}
