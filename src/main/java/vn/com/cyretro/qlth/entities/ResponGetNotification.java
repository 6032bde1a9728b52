/*
 * Pairs a ResponseObjectResult with a list of Notification objects from the notification
 * subpackage. Setters store the given references and getters return them unchanged.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

import vn.com.cyretro.qlth.entities.notification.Notification;

public class ResponGetNotification {
	private ResponseObjectResult ObjectResult;
	private List<Notification> Notifications;

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}

	public List<Notification> getNotifications() {
		return this.Notifications;
	}

	public void setNotifications(List<Notification> Notifications) {
		this.Notifications = Notifications;
	}
}
