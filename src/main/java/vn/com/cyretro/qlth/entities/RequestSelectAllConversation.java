/*
 * Describes which conversations to list for one user: the user ID, lists of student and class IDs,
 * a school year, a conversation type and a school level.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class RequestSelectAllConversation {
	private String UserID;
	/**
	 * Kept by reference: setStudentIDs stores the caller's list and getStudentIDs hands that same
	 * list back, so later changes to it show through; ClassIDs works the same way.
	 */
	private List<String> StudentIDs;
	private List<Integer> ClassIDs;
	private int SchoolYear;
	private int ConversionType;
	private int SchoolLevel;


	public int getConversionType() {
		return this.ConversionType;
	}

	public void setConversionType(int ConversionType) {
		this.ConversionType = ConversionType;
	}

	public int getSchoolYear() {
		return this.SchoolYear;
	}

	public void setSchoolYear(int SchoolYear) {
		this.SchoolYear = SchoolYear;
	}

	public String getUserID() {
		return this.UserID;
	}

	public void setUserID(String UserID) {
		this.UserID = UserID;
	}

	public List<String> getStudentIDs() {
		return this.StudentIDs;
	}

	public void setStudentIDs(List<String> StudentIDs) {
		this.StudentIDs = StudentIDs;
	}

	public List<Integer> getClassIDs() {
		return this.ClassIDs;
	}

	public void setClassIDs(List<Integer> ClassIDs) {
		this.ClassIDs = ClassIDs;
	}

	public int getSchoolLevel() {
		return SchoolLevel;
	}

	public void setSchoolLevel(int schoolLevel) {
		SchoolLevel = schoolLevel;
	}

}
