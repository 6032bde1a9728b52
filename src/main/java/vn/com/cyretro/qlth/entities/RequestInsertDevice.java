/*
 * Bundles a device's code and token, the user and school it belongs to, numeric user and device
 * types, and an active flag. Every accessor reads or writes one field directly, with no validation
 * or conversion.
 */
package vn.com.cyretro.qlth.entities;

public class RequestInsertDevice {
	private String DeviceCode;

	private String DeviceTokenID;

	private String UserID;

	/**
	 * Primitive int, so an unset user type reads as 0 rather than null; DeviceType below behaves
	 * the same.
	 */
	private int UserType;

	private String SchoolID;

	private int DeviceType;

	/**
	 * Primitive boolean, so isIsActive returns false until setIsActive(true) is called.
	 */
	private boolean IsActive;

	public String getDeviceCode() {
		return this.DeviceCode;
	}

	public void setDeviceCode(String DeviceCode) {
		this.DeviceCode = DeviceCode;
	}

	public String getDeviceTokenID() {
		return this.DeviceTokenID;
	}

	public void setDeviceTokenID(String DeviceTokenID) {
		this.DeviceTokenID = DeviceTokenID;
	}

	public String getUserID() {
		return this.UserID;
	}

	public void setUserID(String UserID) {
		this.UserID = UserID;
	}

	public int getUserType() {
		return this.UserType;
	}

	public void setUserType(int UserType) {
		this.UserType = UserType;
	}

	public String getSchoolID() {
		return this.SchoolID;
	}

	public void setSchoolID(String SchoolID) {
		this.SchoolID = SchoolID;
	}

	public int getDeviceType() {
		return this.DeviceType;
	}

	public void setDeviceType(int DeviceType) {
		this.DeviceType = DeviceType;
	}

	public boolean isIsActive() {
		return this.IsActive;
	}

	public void setIsActive(boolean IsActive) {
		this.IsActive = IsActive;
	}
}
