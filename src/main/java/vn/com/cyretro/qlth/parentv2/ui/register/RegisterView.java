package vn.com.cyretro.qlth.parentv2.ui.register;

import java.util.List;

import vn.com.cyretro.qlth.entities.ClassRoom;

public interface RegisterView {
    // Gọi khi load lớp học thành công
    void showClassRooms(List<ClassRoom> classRooms);

    // Gọi khi có kết quả kiểm tra SĐT
    void overrideTransition(boolean phoneValid);

    // Gọi khi tìm thấy học sinh
    void showStudentExists();

    // Gọi khi không tìm thấy học sinh
    void showStudentNotExists();

    // Gọi khi lỗi kiểm tra học sinh
    void showCheckError();

    // Gọi khi mật khẩu không hợp lệ
    void showInvalidPassword();

    // Gọi khi lỗi gửi mã xác nhận
    void showSendActiveCodeError();

    // Gọi khi lỗi check SĐT
    void showCheckPhoneError();

    void showActiveCodeNotExist();

    void showTokenNotExist();

    void showActiveCodeExpired();

    void showInvalidActivePhone();

    void showRegisterSuccess();

    void showInvalidActiveCode();

    void showStudentInfoNotValid();

    void showDuplicateInfoError(String message);

    void showParentExistsError(String message);

    void showGenericError();

    void onActiveCodeReceived(String activeCode, String tokenKey);
}
