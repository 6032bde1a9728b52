/*
 * Copies one SubjectPoint into the fields that SubjectPointAdapter reads. The subject name becomes
 * the title, the overall score the nullable average, the midterm, final, retake and remark strings
 * the four HTML term texts, and the sort index evaluateType. Unlike ExpandableSubjectItem, it
 * keeps no expand flag.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.point;

public class SubjectPointItem {
    private int order;
    private String title = "";
    private Double average;
    private String firstTerm = "";
    private String secondTerm = "";
    private String thirdTerm = "";
    private String fourthTerm = "";
    private int evaluateType;


    /**
     * The getter results overwrite the empty-string defaults, including any null they return.
     */
    public SubjectPointItem(SubjectPoint subjectPoint) {
        title = subjectPoint.getSubjectName();
        average = subjectPoint.getOverallScore();
        firstTerm = subjectPoint.getMidtermPoint();
        secondTerm = subjectPoint.getFinalPoint();
        thirdTerm = subjectPoint.getRetakePoint();
        fourthTerm = subjectPoint.getRemark();
        evaluateType = subjectPoint.getSortIndex();
        order = subjectPoint.getSubjectId();
    }

    public int getEvaluateType() {
        return evaluateType;
    }

    public String getTitle() {
        return title;
    }

    public Double getAverage() {
        return average;
    }

    public String getFirstTerm() {
        return firstTerm;
    }

    public String getSecondTerm() {
        return secondTerm;
    }

    public String getThirdTerm() {
        return thirdTerm;
    }

    public String getFourthTerm() {
        return fourthTerm;
    }
}
