/*
 * Carries a single user ID string, null until setUserID is called.
 */
package vn.com.cyretro.qlth.entities;

public class RequestUserID {
	private String UserID;

	public String getUserID() {
		return this.UserID;
	}

	public void setUserID(String UserID) {
		this.UserID = UserID;
	}
}
