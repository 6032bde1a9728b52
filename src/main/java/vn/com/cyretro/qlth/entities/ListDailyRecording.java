/*
 * Describes one day-by-day entry: its date, subject, teacher, free-text description and integer
 * codes for absence type, section, type and time. The codes are stored exactly as given and are
 * never checked against any range. AllowDelete is a per-entry flag that defaults to false.
 */
package vn.com.cyretro.qlth.entities;

import java.util.Date;

public class ListDailyRecording {

	private int AbsenceType;
	/**
	 * The getter hands back this same Date object, not a copy, so changing it through a caller
	 * also changes this entry.
	 */
	private Date CurrentDate;
	private String Description;
	private int Section;
	private int Semester;
	private String SubjectName;
	private String TeacherName;
	/**
	 * Type, Time, Section and AbsenceType are raw integer codes. This class does not check or
	 * convert them.
	 */
	private int Type;
	private int Time;
	private boolean AllowDelete;

	public int getAbsenceType() {
		return AbsenceType;
	}

	public void setAbsenceType(int absenceType) {
		AbsenceType = absenceType;
	}

	public Date getCurrentDate() {
		return CurrentDate;
	}

	public void setCurrentDate(Date currentDate) {
		CurrentDate = currentDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getSection() {
		return Section;
	}

	public void setSection(int section) {
		Section = section;
	}

	public int getSemester() {
		return Semester;
	}

	public void setSemester(int semester) {
		Semester = semester;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	public String getTeacherName() {
		return TeacherName;
	}

	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getTime() {
		return Time;
	}

	public void setTime(int time) {
		Time = time;
	}

	public boolean isAllowDelete() {
		return AllowDelete;
	}

	public void setAllowDelete(boolean allowDelete) {
		AllowDelete = allowDelete;
	}

}
