/*
 * Declares the registration actions a screen asks of its presenter: loading class rooms, checking
 * a student, checking a phone number, requesting an activation code, and registering a parent with
 * or without that code.
 */
package vn.com.cyretro.qlth.parentv2.ui.register;

import java.util.Date;

public interface RegisterContract {
    void loadClassRooms(String schoolCode);

    void checkStudentExists(int classId, String fullName, Date birthDay, String schoolCode);

    void sendActiveCode(String phoneNumber);

    void checkPhoneNumberExists(String phoneNumber);

    void registerParentStudentWithActiveCode(String phoneNumber, String password, String fullName,
                                             Date birthDay, int classId, String activeCode, String tokenKey, String schoolCode);

    void registerParentStudent(int classId, String fullName, Date birthDay, String phoneNumber,
                               String password, String schoolCode);
}
