/*
 * Mutable record for one conversation entry: the writer's user ID and name, an integer user type,
 * when it was created, and its text. No constructor is declared, so a new instance has zero IDs
 * and a null date and null text until setters run.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

public class ConversationDetail {

	private int ConversationDetailID;

	private int UserType;

	private Date CreatedDate;

	private String UserName;
	
	private String Description;

	private String UserID;

	
	/**
	 * @return the conversationDetailID
	 */
	public int getConversationDetailID() {
		return ConversationDetailID;
	}

	/**
	 * @param conversationDetailID
	 *            the conversationDetailID to set
	 */
	public void setConversationDetailID(int conversationDetailID) {
		ConversationDetailID = conversationDetailID;
	}

	/**
	 * @return the userType
	 */
	public int getUserType() {
		return UserType;
	}

	/**
	 * @param userType
	 *            the userType to set
	 */
	public void setUserType(int userType) {
		UserType = userType;
	}

	/**
	 * Returns the stored Date reference itself, so a caller who changes it also changes this
	 * record.
	 */
	public Date getCreatedDate() {
		return CreatedDate;
	}

	
	public void setCreatedDate(Date createdDate) {
		CreatedDate = createdDate;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	

	
}
