/*
 * Bundles one semester's counts of absences, awards, discipline cases, late arrivals and permitted
 * and unpermitted attendance with a list of ListDailyRecording entries. Each setter stores its
 * value exactly as given. None of the counts is worked out from the list, so changing one never
 * updates the other.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ListDailyRecord {

	/**
	 * Each count starts at 0 until it is set, so an unset count looks the same as a count of zero.
	 */
	private int NumberOfAbsence;
	private int NumberOfAward;
	private int NumberOfDiscipline;
	/**
	 * The field has the same name as its element type. It stays null until setListDailyRecording
	 * is called, so callers must check for null before iterating.
	 */
	private List<ListDailyRecording> ListDailyRecording;
	private int NumberOfLate;
	private int Semester;
	/**
	 * These two attendance counts are kept apart from NumberOfAbsence, and nothing here requires
	 * them to add up to it.
	 */
	private int NumberStudentAttendencePermission;
	private int NumberStudentAttendenceNotPermission;

	public List<ListDailyRecording> getListDailyRecording() {
		return ListDailyRecording;
	}

	public void setListDailyRecording(List<ListDailyRecording> listDailyRecording) {
		ListDailyRecording = listDailyRecording;
	}

	public int getNumberOfAbsence() {
		return NumberOfAbsence;
	}

	public void setNumberOfAbsence(int numberOfAbsence) {
		NumberOfAbsence = numberOfAbsence;
	}

	public int getNumberOfAward() {
		return NumberOfAward;
	}

	public void setNumberOfAward(int numberOfAward) {
		NumberOfAward = numberOfAward;
	}

	public int getNumberOfDiscipline() {
		return NumberOfDiscipline;
	}

	public void setNumberOfDiscipline(int numberOfDiscipline) {
		NumberOfDiscipline = numberOfDiscipline;
	}

	public int getNumberOfLate() {
		return NumberOfLate;
	}

	public void setNumberOfLate(int numberOfLate) {
		NumberOfLate = numberOfLate;
	}

	public int getSemester() {
		return Semester;
	}

	public void setSemester(int semester) {
		Semester = semester;
	}

	public int getNumberStudentAttendencePermission() {
		return NumberStudentAttendencePermission;
	}

	public void setNumberStudentAttendencePermission(int numberStudentAttendencePermission) {
		NumberStudentAttendencePermission = numberStudentAttendencePermission;
	}

	public int getNumberStudentAttendenceNotPermission() {
		return NumberStudentAttendenceNotPermission;
	}

	public void setNumberStudentAttendenceNotPermission(int numberStudentAttendenceNotPermission) {
		NumberStudentAttendenceNotPermission = numberStudentAttendenceNotPermission;
	}

}
