package vn.com.cyretro.qlth.entities;

import java.util.Date;

/**
 * Request kiểm tra học sinh đã có trong lớp hay chưa (đăng ký phụ huynh)
 */
public class ReqCheckExistsStudent {
	private int ClassID;

	private String FullName;

	private Date BirthDay;

	public void setClassID(int ClassID) {
		this.ClassID = ClassID;
	}

	public void setFullName(String FullName) {
		this.FullName = FullName;
	}

	public void setBirthDay(Date BirthDay) {
		this.BirthDay = BirthDay;
	}
}
