/*
 * Carries three fields, an int ActionType and class and student name strings; accessors pass
 * values straight through, so unset names read back null and an unset ActionType reads back 0.
 */
package vn.com.cyretro.qlth.entities.notification;

// conversation
public class NConversion {
    private int ActionType;
    private String ClassName;
    private String StudentName;

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }
}
