package vn.com.cyretro.qlth.entities;

/**
 * Đăng ký / hủy đăng ký thiết bị nhận thông báo
 */
public class RegisterDevices {
	private int AppType;

	private int DeviceType;

	private String DeviceToken;

	public void setAppType(int AppType) {
		this.AppType = AppType;
	}

	public void setDeviceType(int DeviceType) {
		this.DeviceType = DeviceType;
	}

	public void setDeviceToken(String DeviceToken) {
		this.DeviceToken = DeviceToken;
	}
}
