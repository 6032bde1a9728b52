package vn.com.cyretro.qlth.entities;

import java.util.List;

/**
 * Groups the data returned at parent login: a success flag, a token string, parent info, the list
 * of children, the list of school years plus one selected school year, a timetable, the
 * organization ID, name and school level, and a ParentStudentUsers record. Every field is plain
 * storage with no checks, so every reference stays null until it is set. Callers should read
 * LoginStatus before relying on the others, since nothing here fills them in on failure.
 */
public class LoginParentInfo {

	private Infor Infor;
	private List<ListChildren> ListChildren;
	private List<ListSchoolYear> ListSchoolYear;
	private boolean LoginStatus;
	/**
	 * The token is kept as a plain String and is returned unchanged by its getter.
	 */
	private String QLTHLoginToken;
	/**
	 * SchoolYear holds one ListSchoolYear on its own. Nothing here requires it to be an element of
	 * the ListSchoolYear list.
	 */
	private ListSchoolYear SchoolYear;
	private List<TimeTable> TimeTable;
	private String OrganizationID;
	private String OrganizationName;
	private String SchoolLevelString;
	private ParentStudentUsers ParentStudentUsers;

	public boolean isLoginStatus() {
		return LoginStatus;
	}

	public void setLoginStatus(boolean loginStatus) {
		LoginStatus = loginStatus;
	}

	public String getQLTHLoginToken() {
		return QLTHLoginToken;
	}

	/**
	 * The unusual parameter name qLTHLoginToken comes from lower-casing only the first letter of
	 * the field name.
	 */
	public void setQLTHLoginToken(String qLTHLoginToken) {
		QLTHLoginToken = qLTHLoginToken;
	}

	public Infor getInfor() {
		return Infor;
	}

	public void setInfor(Infor infor) {
		Infor = infor;
	}

	public List<ListChildren> getListChildren() {
		return ListChildren;
	}

	public void setListChildren(List<ListChildren> listChildren) {
		ListChildren = listChildren;
	}

	public List<ListSchoolYear> getListSchoolYear() {
		return ListSchoolYear;
	}

	public void setListSchoolYear(List<ListSchoolYear> listSchoolYear) {
		ListSchoolYear = listSchoolYear;
	}

	public ListSchoolYear getSchoolYear() {
		return SchoolYear;
	}

	public void setSchoolYear(ListSchoolYear schoolYear) {
		SchoolYear = schoolYear;
	}

	public List<TimeTable> getTimeTable() {
		return TimeTable;
	}

	public void setTimeTable(List<TimeTable> timeTable) {
		TimeTable = timeTable;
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

	public String getSchoolLevelString() {
		return SchoolLevelString;
	}

	public void setSchoolLevelString(String schoolLevelString) {
		SchoolLevelString = schoolLevelString;
	}

	public ParentStudentUsers getParentStudentUsers() {
		return ParentStudentUsers;
	}

	public void setParentStudentUsers(ParentStudentUsers parentStudentUsers) {
		ParentStudentUsers = parentStudentUsers;
	}

}
