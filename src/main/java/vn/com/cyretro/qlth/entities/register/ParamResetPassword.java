/*
 * Carries a forgotten-password reset: phone number, activation code, new password and token, each
 * stored as given by its setter, with no check.
 */
package vn.com.cyretro.qlth.entities.register;

/**
 * Tham số đặt lại mật khẩu khi quên mật khẩu
 */
public class ParamResetPassword {
	private String PhoneNumber;

	private String ActiveCode;

	private String NewPassword;

	private String Token;

	public void setPhoneNumber(String PhoneNumber) {
		this.PhoneNumber = PhoneNumber;
	}

	public void setActiveCode(String ActiveCode) {
		this.ActiveCode = ActiveCode;
	}

	public void setNewPassword(String NewPassword) {
		this.NewPassword = NewPassword;
	}

	public void setToken(String Token) {
		this.Token = Token;
	}
}
