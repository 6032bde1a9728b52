/*
 * Bundles one THSummaryResult with two Realm lists: subject scores and per-assessment-type
 * summaries. The setters store the given references as they are, and each field is null until set.
 */
package vn.com.cyretro.qlth.entities;

import io.realm.RealmList;

public class THSummaryResultByStudent {

	/**
	 * Each field has the same name as its type. In expressions inside this class the name resolves
	 * to the field, because Java prefers variables over types.
	 */
	private THSummaryResult THSummaryResult;
	private RealmList<THSubjectScore> THSubjectScore;
	private RealmList<THSummaryByAssessmentType> THSummaryByAssessmentType;

	public THSummaryResult getTHSummaryResult() {
		return THSummaryResult;
	}

	public void setTHSummaryResult(THSummaryResult summaryResult) {
		THSummaryResult = summaryResult;
	}

	public RealmList<THSubjectScore> getTHSubjectScore() {
		return THSubjectScore;
	}

	public void setTHSubjectScore(RealmList<THSubjectScore> subjectScores) {
		THSubjectScore = subjectScores;
	}

	public RealmList<THSummaryByAssessmentType> getTHSummaryByAssessmentType() {
		return THSummaryByAssessmentType;
	}

	public void setTHSummaryByAssessmentType(
			RealmList<THSummaryByAssessmentType> summaryByAssessmentTypes) {
		THSummaryByAssessmentType = summaryByAssessmentTypes;
	}
}
