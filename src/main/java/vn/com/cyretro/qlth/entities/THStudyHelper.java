/*
 * Groups a THListDailyRecord, a SubjectScore, a SummaryByAssessment and a THSummaryList into one
 * holder. Callers fill it through setters and read it back through getters. Nothing is set on
 * construction, so each getter returns null until its setter runs.
 */
package vn.com.cyretro.qlth.entities;

public class THStudyHelper {

    private THListDailyRecord listDailyRecord;

    /**
     * Typed SubjectScore, a different class from THSubjectScore, so the two cannot be assigned to
     * each other.
     */
    private SubjectScore subjectScore;

    private SummaryByAssessment summaryByAssessment;

    private THSummaryList summaryList;

    public SummaryByAssessment getSummaryByAssessment() {
        return summaryByAssessment;
    }

    public void setSummaryByAssessment(SummaryByAssessment summaryByAssessment) {
        this.summaryByAssessment = summaryByAssessment;
    }

    public SubjectScore getSubjectScore() {
        return subjectScore;
    }

    public void setSubjectScore(SubjectScore subjectScore) {
        this.subjectScore = subjectScore;
    }

    public THListDailyRecord getListDailyRecord() {
        return listDailyRecord;
    }

    public void setListDailyRecord(THListDailyRecord listDailyRecord) {
        this.listDailyRecord = listDailyRecord;
    }

    public THSummaryList getSummaryList() {
        return summaryList;
    }

    public void setSummaryList(THSummaryList summaryList) {
        this.summaryList = summaryList;
    }

}
