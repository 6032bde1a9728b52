/*
 * Carries a parent's registration for a student together with an activation code and a token, plus
 * class ID, full name, birthday, phone number and password. The setters store each value as given,
 * and ClassID is 0 until it is set.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

/**
 * Request đăng ký phụ huynh cho học sinh kèm mã kích hoạt
 */
public class ReqRegisterParentStudentWithActiveCode {
	private String ActiveCode;

	private String PhoneNumber;

	private String Password;

	private Date BirthDay;

	private String Token;

	private int ClassID;

	private String FullName;

	public void setActiveCode(String ActiveCode) {
		this.ActiveCode = ActiveCode;
	}

	public void setPhoneNumber(String PhoneNumber) {
		this.PhoneNumber = PhoneNumber;
	}

	public void setPassword(String Password) {
		this.Password = Password;
	}

	public void setBirthDay(Date BirthDay) {
		this.BirthDay = BirthDay;
	}

	public void setToken(String Token) {
		this.Token = Token;
	}

	public void setClassID(int ClassID) {
		this.ClassID = ClassID;
	}

	public void setFullName(String FullName) {
		this.FullName = FullName;
	}
}
