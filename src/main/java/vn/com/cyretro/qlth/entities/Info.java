package vn.com.cyretro.qlth.entities;

import java.util.Date;

/**
 * A flat record with ID fields for several kinds of entries. Nothing here enforces which fields
 * are filled.
 */
public class Info {

	/**
	 * An unset int ID reads 0, and that cannot be told apart from a real ID of 0.
	 */
	private int DailyMistakeID;
	private String StudentCode;
	private String Comment;
	private String StudentName;
	/**
	 * The Date is stored and returned by reference.
	 */
	private Date CurrentDate;
	private int DailyRewardID;
	private String Description;
	private String FeeContent;
	private int FeeInvoiceID;
	private String Handling;
	private int HealthIncidentID;
	private String HealthProblem;
	/**
	 * Score is a double, and its default is 0.0.
	 */
	private double Score;
	private int ScoreID;
	private int ScoreTypeID;
	private int Section;
	private int Severity;
	private String StudentID;
	private String SubjectName;
	private String TeacherName;
	private int Time;
	/**
	 * Type, Section, Severity, Time, AbsenceType and EvaluateMethod are plain ints with no range
	 * checks.
	 */
	private int Type;
	private int AbsenceType;
	private int EvaluateMethod;

	public int getEvaluateMethod() {
		return EvaluateMethod;
	}

	public void setEvaluateMethod(int evaluateMethod) {
		EvaluateMethod = evaluateMethod;
	}

	public int getAbsenceType() {
		return AbsenceType;
	}

	public void setAbsenceType(int absenceType) {
		AbsenceType = absenceType;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return Comment;
	}

	/**
	 * @param comment
	 *            the comment to set
	 */
	public void setComment(String comment) {
		Comment = comment;
	}

	/**
	 * @return the currentDate
	 */
	public Date getCurrentDate() {
		return CurrentDate;
	}

	/**
	 * @param currentDate
	 *            the currentDate to set
	 */
	public void setCurrentDate(Date currentDate) {
		CurrentDate = currentDate;
	}

	/**
	 * @return the dailyMistakeID
	 */
	public int getDailyMistakeID() {
		return DailyMistakeID;
	}

	/**
	 * @param dailyMistakeID
	 *            the dailyMistakeID to set
	 */
	public void setDailyMistakeID(int dailyMistakeID) {
		DailyMistakeID = dailyMistakeID;
	}

	/**
	 * @return the dailyRewardID
	 */
	public int getDailyRewardID() {
		return DailyRewardID;
	}

	/**
	 * @param dailyRewardID
	 *            the dailyRewardID to set
	 */
	public void setDailyRewardID(int dailyRewardID) {
		DailyRewardID = dailyRewardID;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return Description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * @return the feeContent
	 */
	public String getFeeContent() {
		return FeeContent;
	}

	/**
	 * @param feeContent
	 *            the feeContent to set
	 */
	public void setFeeContent(String feeContent) {
		FeeContent = feeContent;
	}

	/**
	 * @return the feeInvoiceID
	 */
	public int getFeeInvoiceID() {
		return FeeInvoiceID;
	}

	/**
	 * @param feeInvoiceID
	 *            the feeInvoiceID to set
	 */
	public void setFeeInvoiceID(int feeInvoiceID) {
		FeeInvoiceID = feeInvoiceID;
	}

	/**
	 * @return the handling
	 */
	public String getHandling() {
		return Handling;
	}

	/**
	 * @param handling
	 *            the handling to set
	 */
	public void setHandling(String handling) {
		Handling = handling;
	}

	/**
	 * @return the healthIncidentID
	 */
	public int getHealthIncidentID() {
		return HealthIncidentID;
	}

	/**
	 * @param healthIncidentID
	 *            the healthIncidentID to set
	 */
	public void setHealthIncidentID(int healthIncidentID) {
		HealthIncidentID = healthIncidentID;
	}

	/**
	 * @return the healthProblem
	 */
	public String getHealthProblem() {
		return HealthProblem;
	}

	/**
	 * @param healthProblem
	 *            the healthProblem to set
	 */
	public void setHealthProblem(String healthProblem) {
		HealthProblem = healthProblem;
	}

	/**
	 * @return the score
	 */
	public double getScore() {
		return Score;
	}

	/**
	 * @param score
	 *            the score to set
	 */
	public void setScore(double score) {
		Score = score;
	}

	/**
	 * @return the scoreID
	 */
	public int getScoreID() {
		return ScoreID;
	}

	/**
	 * @param scoreID
	 *            the scoreID to set
	 */
	public void setScoreID(int scoreID) {
		ScoreID = scoreID;
	}

	/**
	 * @return the scoreTypeID
	 */
	public int getScoreTypeID() {
		return ScoreTypeID;
	}

	/**
	 * @param scoreTypeID
	 *            the scoreTypeID to set
	 */
	public void setScoreTypeID(int scoreTypeID) {
		ScoreTypeID = scoreTypeID;
	}

	/**
	 * @return the section
	 */
	public int getSection() {
		return Section;
	}

	/**
	 * @param section
	 *            the section to set
	 */
	public void setSection(int section) {
		Section = section;
	}

	/**
	 * @return the severity
	 */
	public int getSeverity() {
		return Severity;
	}

	/**
	 * @param severity
	 *            the severity to set
	 */
	public void setSeverity(int severity) {
		Severity = severity;
	}

	/**
	 * @return the studentCode
	 */
	public String getStudentCode() {
		return StudentCode;
	}

	/**
	 * @param studentCode
	 *            the studentCode to set
	 */
	public void setStudentCode(String studentCode) {
		StudentCode = studentCode;
	}

	/**
	 * @return the studentID
	 */
	public String getStudentID() {
		return StudentID;
	}

	/**
	 * @param studentID
	 *            the studentID to set
	 */
	public void setStudentID(String studentID) {
		StudentID = studentID;
	}

	/**
	 * @return the studentName
	 */
	public String getStudentName() {
		return StudentName;
	}

	/**
	 * @param studentName
	 *            the studentName to set
	 */
	public void setStudentName(String studentName) {
		StudentName = studentName;
	}

	/**
	 * @return the subjectName
	 */
	public String getSubjectName() {
		return SubjectName;
	}

	/**
	 * @param subjectName
	 *            the subjectName to set
	 */
	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	/**
	 * @return the teacherName
	 */
	public String getTeacherName() {
		return TeacherName;
	}

	/**
	 * @param teacherName
	 *            the teacherName to set
	 */
	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}

	/**
	 * @return the time
	 */
	public int getTime() {
		return Time;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(int time) {
		Time = time;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return Type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		Type = type;
	}

}
