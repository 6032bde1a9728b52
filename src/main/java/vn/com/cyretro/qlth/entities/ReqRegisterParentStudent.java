/*
 * Carries the details that register a parent for a student in a class: the class ID, the student's
 * full name and birthday, and the parent's phone number and password, each stored as given by its
 * setter.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

/**
 * Request đăng ký phụ huynh cho học sinh sau khi xác nhận
 */
public class ReqRegisterParentStudent {
	private int ClassID;

	private String FullName;

	private Date BirthDay;

	private String PhoneNumber;

	private String Password;

	public void setClassID(int ClassID) {
		this.ClassID = ClassID;
	}

	public void setFullName(String FullName) {
		this.FullName = FullName;
	}

	public void setBirthDay(Date BirthDay) {
		this.BirthDay = BirthDay;
	}

	public void setPhoneNumber(String PhoneNumber) {
		this.PhoneNumber = PhoneNumber;
	}

	public void setPassword(String Password) {
		this.Password = Password;
	}
}
