/*
 * Holds a semester summary: capacity ID, conduct code, a numeric SummaryResult, an optional award
 * ID and a Result code. It is Serializable, and its three constructors differ only in how many
 * fields they fill.
 */
package vn.com.cyretro.qlth.entities;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so Java computes one from its shape. Adding or removing
 * members changes that ID and prevents objects saved earlier from being read back.
 */
public class ListSummaryDetail implements Serializable {
	private int Semester;
	private int StudentCapacityID;
	private int StudentConduct;
	private Double SummaryResult;
	/**
	 * StudentAwardID is a boxed Integer so that it can be null. By contrast, Result is an int and
	 * falls back to 0.
	 */
	private Integer StudentAwardID;
	private int Result;

	public ListSummaryDetail() {
	}

	/**
	 * This constructor leaves StudentAwardID null and Result 0. For example, new
	 * ListSummaryDetail(1, 2, 3, 7.5) gives Semester 1, capacity 2, conduct 3, result 7.5, no
	 * award and Result 0.
	 */
	public ListSummaryDetail(int semester, int studentCapacityID, int studentConduct, Double summaryResult) {
		super();
		Semester = semester;
		StudentCapacityID = studentCapacityID;
		StudentConduct = studentConduct;
		SummaryResult = summaryResult;
	}
	/**
	 * This constructor sets all six fields. Passing null for studentAwardID is allowed, because
	 * the parameter is a boxed Integer.
	 */
	public ListSummaryDetail(int semester, int studentCapacityID, int studentConduct, Double summaryResult, Integer studentAwardID,
			int result) {
		super();
		Semester = semester;
		StudentCapacityID = studentCapacityID;
		StudentConduct = studentConduct;
		SummaryResult = summaryResult;
		StudentAwardID = studentAwardID;
		Result = result;
	}

	public int getSemester() {
		return Semester;
	}

	public void setSemester(int semester) {
		Semester = semester;
	}

	public int getStudentCapacityID() {
		return StudentCapacityID;
	}

	public void setStudentCapacityID(int studentCapacityID) {
		StudentCapacityID = studentCapacityID;
	}

	public int getStudentConduct() {
		return StudentConduct;
	}

	public void setStudentConduct(int studentConduct) {
		StudentConduct = studentConduct;
	}

	public Double getSummaryResult() {
		return SummaryResult;
	}

	public void setSummaryResult(Double summaryResult) {
		SummaryResult = summaryResult;
	}

	public Integer getStudentAwardID() {
		return StudentAwardID;
	}

	public void setStudentAwardID(Integer studentAwardID) {
		StudentAwardID = studentAwardID;
	}

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

}
