/*
 * Mutable summary of one conversation: its ID, a person's full name and employee ID, a creation
 * date, a description, user names held in one string, read and homeroom flags, a count of other
 * users, a subject and a student ID. Only an empty constructor exists, so every value arrives
 * through setters, and unset fields keep the defaults zero, false or null.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

public class ConversationFullDetail {
	private int ConversationID;
	private String FullName;
	private String EmployeeID;
	private Date CreatedDate;
	private String Description;
	/**
	 * All user names sit in a single String rather than a collection, and nothing here splits
	 * them.
	 */
	private String ListUserName;
	private boolean IsHomeroomTeacher;
	private boolean IsRead;
	private int OtherUsersCount;
	private int SubjectID;
	private String SubjectName;
	private String StudentID;

	
	/**
	 * @return the studentID
	 */
	public String getStudentID() {
		return StudentID;
	}

	/**
	 * @param studentID the studentID to set
	 */
	public void setStudentID(String studentID) {
		StudentID = studentID;
	}
	
	public ConversationFullDetail() {
	}

	public int getConversationID() {
		return ConversationID;
	}

	public void setConversationID(int conversationID) {
		ConversationID = conversationID;
	}

	public Date getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(Date createdDate) {
		CreatedDate = createdDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getEmployeeID() {
		return EmployeeID;
	}

	public void setEmployeeID(String employeeID) {
		EmployeeID = employeeID;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	/**
	 * Boolean getters keep the field's Is prefix after "is". Under JavaBeans naming,
	 * isIsHomeroomTeacher and isIsRead therefore expose properties named isHomeroomTeacher and
	 * isRead.
	 */
	public boolean isIsHomeroomTeacher() {
		return IsHomeroomTeacher;
	}

	public void setIsHomeroomTeacher(boolean isHomeroomTeacher) {
		IsHomeroomTeacher = isHomeroomTeacher;
	}

	public String getListUserName() {
		return ListUserName;
	}

	public void setListUserName(String listUserName) {
		ListUserName = listUserName;
	}

	public boolean isIsRead() {
		return IsRead;
	}

	public void setIsRead(boolean isRead) {
		IsRead = isRead;
	}

	public int getOtherUsersCount() {
		return OtherUsersCount;
	}

	public void setOtherUsersCount(int otherUsersCount) {
		OtherUsersCount = otherUsersCount;
	}

	public int getSubjectID() {
		return SubjectID;
	}

	public void setSubjectID(int subjectID) {
		SubjectID = subjectID;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

}
