/*
 * Serializable pair of ints, a detail type and a semester type, both 0 until set; what each value
 * means is decided by the code that reads it.
 */
package vn.com.cyretro.qlth.entities;

import java.io.Serializable;

public class SubjectStatus implements Serializable {
    private int detailType;
    private int semesterType;

    public int getSemesterType() {
        return semesterType;
    }

    public void setSemesterType(int semesterType) {
        this.semesterType = semesterType;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }
}
