/*
 * Carries a date and a device identifier string for a request; both fields stay null until their
 * setters are called.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

public class RequestGetUserInfo_ForParent {
	private Date CurrentDate;
	private String UuidDevice;

	public Date getCurrentDate() {
		return this.CurrentDate;
	}

	public void setCurrentDate(Date CurrentDate) {
		this.CurrentDate = CurrentDate;
	}

	public String getUuidDevice() {
		return UuidDevice;
	}

	public void setUuidDevice(String uuidDevice) {
		UuidDevice = uuidDevice;
	}
}
