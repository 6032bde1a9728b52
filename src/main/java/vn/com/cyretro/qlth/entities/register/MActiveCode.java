/*
 * Plain data holder that groups a token key, a phone number and an activation code as three
 * strings, filled either through the three-argument constructor or through the setters after the
 * empty constructor; it has no checks or behaviour of its own.
 */
package vn.com.cyretro.qlth.entities.register;

/**
 * Mã kích hoạt
 */
public class MActiveCode {
	private String TokenKey;
	private String PhoneNumber;
	private String ActiveCode;

	public MActiveCode() {

	}

	public MActiveCode(String tokenKey, String phoneNumber, String ActiveCode) {
		super();
		this.TokenKey = tokenKey;
		this.PhoneNumber = phoneNumber;
		this.ActiveCode = ActiveCode;
	}

	public String getTokenKey() {
		return TokenKey;
	}

	public void setTokenKey(String tokenKey) {
		this.TokenKey = tokenKey;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.PhoneNumber = phoneNumber;
	}

	public String getActiveCode() {
		return ActiveCode;
	}

	public void setActiveCode(String activeCode) {
		this.ActiveCode = activeCode;
	}

}
