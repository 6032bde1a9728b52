/*
 * Holds only the numeric ID of a notification; an unset ID reads as 0.
 */
package vn.com.cyretro.qlth.entities;

public class RequestReadNotification {
	private int NotificationID;

	public int getNotificationID() {
    	return this.NotificationID;
    }

	public void setNotificationID(int NotificationID) {
    	this.NotificationID = NotificationID;
    }

}
