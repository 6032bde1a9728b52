/*
 * Wraps a single notification ID string. Its only constructor requires that ID, so no no-argument
 * instance can be created.
 */
package vn.com.cyretro.qlth.entities;

public class NotificationRequest {
	private String notifyID;

	public NotificationRequest(String notifyID) {
		this.notifyID = notifyID;
	}

	public String getNotifyID() {
		return notifyID;
	}

	public void setNotifyID(String notifyID) {
		this.notifyID = notifyID;
	}

}
