/*
 * Names one detail of an assessment type by pairing the detail's integer ID and name with the ID
 * of the type it belongs to.
 */
package vn.com.cyretro.qlth.entities;

public class THAssessmentTypeDetail {
    private int THAssessmentTypeDetailID;
    private String THAssessmentTypeDetailName;
    private int THAssessmentTypeID;

    public int getTHAssessmentTypeDetailID() {
        return THAssessmentTypeDetailID;
    }

    /**
     * The parameter shares the field's name, so the this qualifier is needed for the assignment to
     * reach the field. The same holds for the other two setters.
     */
    public void setTHAssessmentTypeDetailID(int THAssessmentTypeDetailID) {
        this.THAssessmentTypeDetailID = THAssessmentTypeDetailID;
    }

    public String getTHAssessmentTypeDetailName() {
        return THAssessmentTypeDetailName;
    }

    public void setTHAssessmentTypeDetailName(String THAssessmentTypeDetailName) {
        this.THAssessmentTypeDetailName = THAssessmentTypeDetailName;
    }

    public int getTHAssessmentTypeID() {
        return THAssessmentTypeID;
    }

    public void setTHAssessmentTypeID(int THAssessmentTypeID) {
        this.THAssessmentTypeID = THAssessmentTypeID;
    }
}
