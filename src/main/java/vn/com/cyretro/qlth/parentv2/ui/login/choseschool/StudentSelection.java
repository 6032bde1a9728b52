/*
 * Serializable holder, passed as the "CHOOSE_STUDENT" intent extra, for the current student's id
 * and whether the list should mark it; selected starts false.
 */
package vn.com.cyretro.qlth.parentv2.ui.login.choseschool;

import java.io.Serializable;

public class StudentSelection implements Serializable {
    private String studentId;

    private boolean selected = false;


    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
