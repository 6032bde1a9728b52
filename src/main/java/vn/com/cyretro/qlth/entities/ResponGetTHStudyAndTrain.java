/*
 * Collects a student's study and training data for one response: a ResponseObjectResult, lists of
 * daily records, assessment type details, subject scores and per-assessment summaries, plus a
 * single THSummaryList object. Every part is a separate field with a plain getter and setter, so
 * any part can be left null while others are filled.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetTHStudyAndTrain {
	private ResponseObjectResult ObjectResult;

	private List<THListDailyRecord> ListDailyRecord;
	private List<THAssessmentTypeDetail> AssessmentTypeDetails;
	/**
	 * Apart from ObjectResult, the only field that is not a list; it holds a single THSummaryList
	 * reference.
	 */
	private THSummaryList SummaryList;

	/**
	 * Separate from SummaryByAssessments; nothing here links entries across the two lists.
	 */
	private List<SubjectScore> SubjectScores;
	private List<SummaryByAssessment> SummaryByAssessments;

	public List<SummaryByAssessment> getSummaryByAssessments() {
		return this.SummaryByAssessments;
	}

	public void setSummaryByAssessments(List<SummaryByAssessment> SummaryByAssessments) {
		this.SummaryByAssessments = SummaryByAssessments;
	}

	public List<SubjectScore> getSubjectScores() {
		return this.SubjectScores;
	}

	public void setSubjectScores(List<SubjectScore> SubjectScores) {
		this.SubjectScores = SubjectScores;
	}

	public List<THListDailyRecord> getListDailyRecord() {
		return this.ListDailyRecord;
	}

	public void setListDailyRecord(List<THListDailyRecord> ListDailyRecord) {
		this.ListDailyRecord = ListDailyRecord;
	}

	public List<THAssessmentTypeDetail> getAssessmentTypeDetails() {
		return this.AssessmentTypeDetails;
	}

	public void setAssessmentTypeDetails(List<THAssessmentTypeDetail> AssessmentTypeDetails) {
		this.AssessmentTypeDetails = AssessmentTypeDetails;
	}

	public THSummaryList getSummaryList() {
		return this.SummaryList;
	}

	public void setSummaryList(THSummaryList SummaryList) {
		this.SummaryList = SummaryList;
	}

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}
}
