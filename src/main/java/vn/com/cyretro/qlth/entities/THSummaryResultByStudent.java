package vn.com.cyretro.qlth.entities;

import io.realm.w;

/**
 * Bundles one THSummaryResult with two collections. All three fields stay null until set.
 */
public class THSummaryResultByStudent {

	/**
	 * Each field shares its type's name. Java resolves the name by context, so in an expression it
	 * means the field.
	 */
	private THSummaryResult THSummaryResult;
	private w<THSubjectScore> THSubjectScore;
	private w<THSummaryByAssessmentType> THSummaryByAssessmentType;

	public THSummaryResult getTHSummaryResult() {
		return THSummaryResult;
	}

	public void setTHSummaryResult(THSummaryResult summaryResult) {
		THSummaryResult = summaryResult;
	}

	public w<THSubjectScore> getTHSubjectScore() {
		return THSubjectScore;
	}

	public void setTHSubjectScore(w<THSubjectScore> subjectScores) {
		THSubjectScore = subjectScores;
	}

	public w<THSummaryByAssessmentType> getTHSummaryByAssessmentType() {
		return THSummaryByAssessmentType;
	}

	public void setTHSummaryByAssessmentType(
			w<THSummaryByAssessmentType> summaryByAssessmentTypes) {
		THSummaryByAssessmentType = summaryByAssessmentTypes;
	}
}
