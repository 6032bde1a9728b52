/*
 * Request body carrying a single user ID string.
 */
package vn.com.cyretro.qlth.entities;

public class RequestGetNotification {
	private String UserID;

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}
	

}
