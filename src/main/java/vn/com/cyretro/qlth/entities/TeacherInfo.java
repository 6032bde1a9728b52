/*
 * Describes a teacher's profile and contact data: name, birth date, phone numbers, email
 * addresses, employee id, native address, subject and a homeroom flag. It is a serializable bean
 * with a no-argument constructor and plain accessors.
 */
package vn.com.cyretro.qlth.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping fields changes that id and makes previously serialized instances
 * unreadable.
 */
public class TeacherInfo implements Serializable {

    private String FullName;
    private Date BirthDate;
    private String Mobile;
    private String Email;
    private String EmployeeID;
    private String OfficeEmail;
    private String OfficeTel;
    private String HomeTel;
    private String NativeAddress;
    private String SubjectName;
    private boolean IsHomeroomTeacher;

    public TeacherInfo() {

    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * TeacherInfo. setBirthDate likewise keeps the caller's own instance.
     */
    public Date getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(Date birthDate) {
        BirthDate = birthDate;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getHomeTel() {
        return HomeTel;
    }

    public void setHomeTel(String homeTel) {
        HomeTel = homeTel;
    }

    /**
     * The is prefix is added to the whole field name, which gives isIsHomeroomTeacher. The bean
     * property name is therefore isHomeroomTeacher.
     */
    public boolean isIsHomeroomTeacher() {
        return IsHomeroomTeacher;
    }

    public void setIsHomeroomTeacher(boolean isHomeroomTeacher) {
        IsHomeroomTeacher = isHomeroomTeacher;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getNativeAddress() {
        return NativeAddress;
    }

    public void setNativeAddress(String nativeAddress) {
        NativeAddress = nativeAddress;
    }

    public String getOfficeEmail() {
        return OfficeEmail;
    }

    public void setOfficeEmail(String officeEmail) {
        OfficeEmail = officeEmail;
    }

    public String getOfficeTel() {
        return OfficeTel;
    }

    public void setOfficeTel(String officeTel) {
        OfficeTel = officeTel;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }
}
