/*
 * Holds one teacher entry of a parent's contact list as a plain mutable bean, whose accessors
 * store and return fields as given, with no checks or derived values. It is Serializable, so
 * default Java serialization carries every field, BirthDay included as a java.util.Date. Setters
 * accept null for any object field.
 */
package vn.com.cyretro.qlth.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * Một liên hệ (giáo viên) trong danh bạ của phụ huynh; Type là CommonEnum.TypeContact,
 * SectionHeader là tiêu đề nhóm trong danh sách
 */
public class Contact implements Serializable {
    private String Name;
    private String SectionHeader;
    private String Subject;
    private String Mobile;
    /**
     * With no constructor here, a new Contact starts with Type 0 and RoomHomeTeacher false.
     */
    private int Type;
    /**
     * DisplayType has no setter in this class, so a Contact filled only through its setters keeps
     * DisplayType at 0.
     */
    private int DisplayType;
    private String Address;
    private String HomeTel;
    private String OfficeEmail;
    private String OfficeTel;
    private boolean RoomHomeTeacher;
    private String Email;
    private String EmployeeId;
    /**
     * getBirthDay returns this same Date object and setBirthDay keeps the caller's object, so
     * changing that Date elsewhere also changes this contact.
     */
    private Date BirthDay;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSectionHeader() {
        return SectionHeader;
    }

    public void setSectionHeader(String sectionHeader) {
        SectionHeader = sectionHeader;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Loại hiển thị của dòng trong danh sách (1: dòng tiêu đề)
     */
    public int getDisplayType() {
        return DisplayType;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setHomeTel(String homeTel) {
        HomeTel = homeTel;
    }

    public String getOfficeEmail() {
        return OfficeEmail;
    }

    public void setOfficeEmail(String officeEmail) {
        OfficeEmail = officeEmail;
    }

    public void setOfficeTel(String officeTel) {
        OfficeTel = officeTel;
    }

    public boolean isRoomHomeTeacher() {
        return RoomHomeTeacher;
    }

    public void setRoomHomeTeacher(boolean roomHomeTeacher) {
        RoomHomeTeacher = roomHomeTeacher;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public Date getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(Date birthDay) {
        BirthDay = birthDay;
    }
}
