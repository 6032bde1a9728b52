/*
 * Identifies one conversation for a request: the requesting user, the conversation ID, the
 * receiving user, the student it concerns and a conversation type.
 */
package vn.com.cyretro.qlth.entities;

public class RequestSelectConversation {
	private String UserID;

	/**
	 * ConversationID and ConversionType are primitive ints, so both read 0 if the caller never
	 * sets them.
	 */
	private int ConversationID;

	private String ReceivedUserID;

	private String StudentID;

	private int ConversionType;

	public String getUserID() {
		return this.UserID;
	}

	public int getConversationID() {
		return this.ConversationID;
	}

	public void setConversationID(int ConversationID) {
		this.ConversationID = ConversationID;
	}

	public void setUserID(String UserID) {
		this.UserID = UserID;
	}

	public String getReceivedUserID() {
		return this.ReceivedUserID;
	}

	public void setReceivedUserID(String ReceivedUserID) {
		this.ReceivedUserID = ReceivedUserID;
	}

	public String getStudentID() {
		return this.StudentID;
	}

	public void setStudentID(String StudentID) {
		this.StudentID = StudentID;
	}

	public int getConversionType() {
		return ConversionType;
	}

	public void setConversionType(int conversionType) {
		ConversionType = conversionType;
	}
}
