/*
 * Pairs a TeacherInfo with two boolean flags, selected and selectAll, which are both false on
 * construction. Nothing here ties one flag to the other, so callers must keep them consistent.
 */
package vn.com.cyretro.qlth.entities;

public class TeacherInfoWrapper {

    private TeacherInfo teacherInfo;

    private boolean selected;

    private boolean selectAll;

    public TeacherInfoWrapper() {

    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
