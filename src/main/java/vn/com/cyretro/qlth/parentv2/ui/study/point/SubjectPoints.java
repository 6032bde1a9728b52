/*
 * Serializable row of the all-year table: a title, three nullable Double points and an
 * evaluateType, each with a getter and setter. YearPointsAdapter shows the three points as the
 * first-semester, second-semester and year cells, and uses evaluateType to choose between numbers
 * and labels. Being Serializable lets a list of these travel inside StudyData through fragment
 * arguments.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.point;

import java.io.Serializable;

public class SubjectPoints implements Serializable {
    private String title;
    /**
     * A null point means there is no value, and the adapter then leaves that cell blank.
     */
    private Double firstPoint;
    private Double secondPoint;
    private Double thirdPoint;
    private int evaluateType;
    private int order;


    public int getEvaluateType() {
        return evaluateType;
    }

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getFirstPoint() {
        return firstPoint;
    }

    public void setFirstPoint(Double firstPoint) {
        this.firstPoint = firstPoint;
    }

    public Double getSecondPoint() {
        return secondPoint;
    }

    public void setSecondPoint(Double secondPoint) {
        this.secondPoint = secondPoint;
    }

    public Double getThirdPoint() {
        return thirdPoint;
    }

    public void setThirdPoint(Double thirdPoint) {
        this.thirdPoint = thirdPoint;
    }
}
