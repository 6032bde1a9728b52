/*
 * Groups the fields of one notification record: two int codes, ActionType and UserType, and five
 * strings for class name, student id and name, teacher name and user id. Every accessor reads or
 * writes its field directly with no validation, so unset strings stay null and unset codes stay 0.
 * This class assigns no meaning to the numeric values of ActionType or UserType.
 */
package vn.com.cyretro.qlth.entities.notification;

public class MConversationNotification {
    private int ActionType;
    private String ClassName;
    private String StudentID;
    private String StudentName;
    private String TeacherName;
    private String UserID;
    private int UserType;

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
}
