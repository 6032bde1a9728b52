package vn.com.cyretro.qlth.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable, but serializing only succeeds if the TeacherInfo list and its elements are
 * serializable too.
 */
public class ListChildren implements Serializable {

	private String StudentID;

	private String FullName;

	private String StudentCode;

	/**
	 * The Date is stored and returned by reference.
	 */
	private Date DateOfBirth;

	/**
	 * ClassID, GradeID and LearningTime read 0 until set.
	 */
	private int ClassID;

	private String ClassName;

	private int GradeID;

	private String CompanyCode;

	private String DistrictName;

	private String ProvinceName;

	private String WardName;

	private int LearningTime;

	private String OrganizationName;

	/**
	 * The field shares its name with its element type. Java keeps type names and field names
	 * apart.
	 */
	private List<TeacherInfo> TeacherInfo;

	

	/**
	 * @return the companyCode
	 */
	public String getCompanyCode() {
		return CompanyCode;
	}

	/**
	 * @param companyCode the companyCode to set
	 */
	public void setCompanyCode(String companyCode) {
		CompanyCode = companyCode;
	}

	/**
	 * @return the districtName
	 */
	public String getDistrictName() {
		return DistrictName;
	}

	/**
	 * @param districtName the districtName to set
	 */
	public void setDistrictName(String districtName) {
		DistrictName = districtName;
	}

	/**
	 * @return the provinceName
	 */
	public String getProvinceName() {
		return ProvinceName;
	}

	/**
	 * @param provinceName the provinceName to set
	 */
	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	/**
	 * @return the studentCode
	 */
	public String getStudentCode() {
		return StudentCode;
	}

	/**
	 * @param studentCode the studentCode to set
	 */
	public void setStudentCode(String studentCode) {
		StudentCode = studentCode;
	}

	/**
	 * @return the wardName
	 */
	public String getWardName() {
		return WardName;
	}

	/**
	 * @param wardName the wardName to set
	 */
	public void setWardName(String wardName) {
		WardName = wardName;
	}

	/**
	 * @return the learningTime
	 */
	public int getLearningTime() {
		return LearningTime;
	}

	/**
	 * @param learningTime the learningTime to set
	 */
	public void setLearningTime(int learningTime) {
		LearningTime = learningTime;
	}

	/**
	 * @return ClassName
	 */
	public String getClassName() {
		return ClassName;
	}

	/**
	 * @param ClassName
	 *            the ClassName to set
	 */
	public void setClassName(String ClassName) {
		// The parameter has the same name as the field, so this. is required. Without it the
		// assignment only changes the parameter.
		this.ClassName = ClassName;
	}

	/**
	 * @return FullName
	 */
	public String getFullName() {
		return FullName;
	}

	/**
	 * @param FullName
	 *            the FullName to set
	 */
	public void setFullName(String FullName) {
		// The parameter shadows the field, so this. is required for the assignment to reach the
		// field.
		this.FullName = FullName;
	}

	/**
	 * @return OrganizationName
	 */
	public String getOrganizationName() {
		return OrganizationName;
	}

	/**
	 * @param OrganizationName
	 *            the OrganizationName to set
	 */
	public void setOrganizationName(String OrganizationName) {
		// The parameter shadows the field, so this. is required.
		this.OrganizationName = OrganizationName;
	}

	/**
	 * @return the ClassID
	 */
	public int getClassID() {
		return ClassID;
	}

	/**
	 * @param ClassID
	 *            the ClassID to set
	 */
	public void setClassID(int ClassID) {
		// The parameter shadows the field, so without this. the field would stay 0.
		this.ClassID = ClassID;
	}

	/**
	 * @return StudentID
	 */
	public String getStudentID() {
		return StudentID;
	}

	/**
	 * @param StudentID
	 *            the StudentID to set
	 */
	public void setStudentID(String StudentID) {
		// The parameter shadows the field, so this. is required.
		this.StudentID = StudentID;
	}

	/**
	 * @return DateOfBirth
	 */
	public Date getDateOfBirth() {
		return DateOfBirth;
	}

	/**
	 * @param DateOfBirth
	 *            the DateOfBirth to set
	 */
	public void setDateOfBirth(Date DateOfBirth) {
		// The parameter shadows the field, so this. is required. The Date is kept by reference.
		this.DateOfBirth = DateOfBirth;
	}

	/**
	 * @return the gradeID
	 */
	public int getGradeID() {
		return GradeID;
	}

	/**
	 * @param gradeID
	 *            the gradeID to set
	 */
	public void setGradeID(int gradeID) {
		GradeID = gradeID;
	}

	/**
	 * @return the teacherInfo
	 */
	public List<TeacherInfo> getTeacherInfo() {
		return TeacherInfo;
	}

	/**
	 * @param teacherInfo
	 *            the teacherInfo to set
	 */
	public void setTeacherInfo(List<TeacherInfo> teacherInfo) {
		TeacherInfo = teacherInfo;
	}
}
