/*
 * Copies one SubjectPoint into the display fields that ExpandableSubjectAdapter reads. The subject
 * name becomes the title, the overall score the nullable average, and the midterm, final, retake
 * and remark strings the four term texts shown as HTML. The sort index becomes evaluateType, which
 * the adapter compares with SUBJECT_REVIEW.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.point;

public class ExpandableSubjectItem {
    private int order;
    private String title = "";
    private Double average;
    private String firstTerm = "";
    private String secondTerm = "";
    private String thirdTerm = "";
    private String fourthTerm = "";
    private boolean expanded;
    private int evaluateType;


    /**
     * The getter results overwrite the empty-string defaults, including any null they return.
     */
    public ExpandableSubjectItem(SubjectPoint subjectPoint) {
        title = subjectPoint.getSubjectName();
        average = subjectPoint.getOverallScore();
        firstTerm = subjectPoint.getMidtermPoint();
        secondTerm = subjectPoint.getFinalPoint();
        thirdTerm = subjectPoint.getRetakePoint();
        fourthTerm = subjectPoint.getRemark();
        expanded = subjectPoint.isHighlighted();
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
