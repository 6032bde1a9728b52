package vn.com.cyretro.qlth.parentv2.ui.study.point;

import java.io.Serializable;

/**
 * Holds one subject's scores for display. It implements Serializable so that lists of it can be
 * put in fragment arguments with putSerializable and read back with getSerializable by both point
 * fragments.
 */
public class SubjectPoint implements Serializable {
    /**
     * SemesterDetailFragment compares this with NotificationDataClick.getSubjectId to find the row
     * to scroll to.
     */
    private int subjectId;
    private int sortIndex;
    private boolean highlighted;
    /**
     * Text fields start as empty strings, so their getters return non-null values unless a setter
     * is given null.
     */
    private String subjectName = "";
    /**
     * A boxed Double that stays null until set, so callers that unbox it must check for null
     * first.
     */
    private Double overallScore;
    private String midtermPoint = "";
    private String finalPoint = "";
    private String retakePoint = "";
    private String remark = "";

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Double getOverallScore() {
        return overallScore;
    }

    public void setOverallScore(Double overallScore) {
        this.overallScore = overallScore;
    }

    public String getMidtermPoint() {
        return midtermPoint;
    }

    public void setMidtermPoint(String midtermPoint) {
        this.midtermPoint = midtermPoint;
    }

    public String getFinalPoint() {
        return finalPoint;
    }

    public void setFinalPoint(String finalPoint) {
        this.finalPoint = finalPoint;
    }

    public String getRetakePoint() {
        return retakePoint;
    }

    public void setRetakePoint(String retakePoint) {
        this.retakePoint = retakePoint;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
