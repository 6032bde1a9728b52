/*
 * Describes the data returned for a parent user: a ResponseObjectResult, an Infor object,
 * timetables, one school year plus the full list of school years, the list of children, and the
 * organization's ID, name and level label. The fields are independent references set one by one;
 * none is derived from another.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetUserInfo_ForParent {
	private ResponseObjectResult ObjectResult;

	private Infor Infor;
	private List<TimeTable> TimeTable;
	/**
	 * A single ListSchoolYear object, unlike the ListSchoolYear field below, which is a list of
	 * that type; getSchoolYear returns the one entry and getListSchoolYear returns the list.
	 */
	private ListSchoolYear SchoolYear;
	private List<ListSchoolYear> ListSchoolYear;
	private List<ListChildren> ListChildren;
	private String OrganizationID;
	private String OrganizationName;
	/**
	 * The level is kept as text here, unlike the int SchoolLevel in the request classes.
	 */
	private String SchoolLevelString;

	public String getSchoolLevelString() {
		return SchoolLevelString;
	}

	public void setSchoolLevelString(String schoolLevelString) {
		SchoolLevelString = schoolLevelString;
	}

	public String getOrganizationID() {
		return OrganizationID;
	}

	public void setOrganizationID(String organizationID) {
		OrganizationID = organizationID;
	}

	public String getOrganizationName() {
		return OrganizationName;
	}

	public void setOrganizationName(String organizationName) {
		OrganizationName = organizationName;
	}

	public List<vn.com.cyretro.qlth.entities.TimeTable> getTimeTable() {
		return TimeTable;
	}

	public void setTimeTable(List<vn.com.cyretro.qlth.entities.TimeTable> timeTable) {
		TimeTable = timeTable;
	}

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}

	public Infor getInfor() {
		return Infor;
	}

	public void setInfor(Infor infor) {
		Infor = infor;
	}

	public ListSchoolYear getSchoolYear() {
		return SchoolYear;
	}

	public void setSchoolYear(ListSchoolYear schoolYear) {
		SchoolYear = schoolYear;
	}

	public List<ListSchoolYear> getListSchoolYear() {
		return ListSchoolYear;
	}

	public void setListSchoolYear(List<ListSchoolYear> listSchoolYear) {
		ListSchoolYear = listSchoolYear;
	}

	public List<ListChildren> getListChildren() {
		return ListChildren;
	}

	public void setListChildren(List<ListChildren> listChildren) {
		ListChildren = listChildren;
	}

}
