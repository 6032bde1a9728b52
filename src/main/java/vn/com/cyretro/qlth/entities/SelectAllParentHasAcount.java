/*
 * Describes one parent or family contact of a student: the contact's full name and relationship,
 * the student's ID and full name, the family record ID, and two boolean flags. The flags start
 * false and change only through their setters.
 */
package vn.com.cyretro.qlth.entities;

public class SelectAllParentHasAcount {
    private String FullName;
    private String Relationship;
    private String StudentFamilyID;
    private String StudentFullName;
    private String StudentID;
    /**
     * Because the field names already begin with is, the accessors are isSelectAll/setSelectAll
     * and isSelected/setSelected. The two flags are independent, and setting one never changes the
     * other.
     */
    private boolean isSelectAll;
    private boolean isSelected;

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getRelationship() {
        return Relationship;
    }

    public void setRelationship(String relationship) {
        Relationship = relationship;
    }

    public String getStudentFamilyID() {
        return StudentFamilyID;
    }

    public void setStudentFamilyID(String studentFamilyID) {
        StudentFamilyID = studentFamilyID;
    }

    public String getStudentFullName() {
        return StudentFullName;
    }

    public void setStudentFullName(String studentFullName) {
        StudentFullName = studentFullName;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }
}
