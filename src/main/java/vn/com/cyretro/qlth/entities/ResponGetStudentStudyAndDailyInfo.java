/*
 * Combines a ResponseObjectResult with one StudyInfo and one DailyInfo object, not lists. Each
 * field is a single reference, set and read directly and null until set.
 */
package vn.com.cyretro.qlth.entities;

public class ResponGetStudentStudyAndDailyInfo {
	private ResponseObjectResult ObjectResult;
	private StudyInfo StudyInfo;
	private DailyInfo DailyInfo;
	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}

	public DailyInfo getDailyInfo() {
		return DailyInfo;
	}

	public void setDailyInfo(DailyInfo dailyInfo) {
		DailyInfo = dailyInfo;
	}
	public StudyInfo getStudyInfo() {
		return StudyInfo;
	}

	public void setStudyInfo(StudyInfo studyInfo) {
		StudyInfo = studyInfo;
	}
}
