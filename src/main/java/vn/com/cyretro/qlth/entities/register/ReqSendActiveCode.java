package vn.com.cyretro.qlth.entities.register;

/**
 * Request gửi mã kích hoạt / kiểm tra số điện thoại
 */
public class ReqSendActiveCode {
	private String PhoneNumber;

	public void setPhoneNumber(String PhoneNumber) {
		this.PhoneNumber = PhoneNumber;
	}
}
