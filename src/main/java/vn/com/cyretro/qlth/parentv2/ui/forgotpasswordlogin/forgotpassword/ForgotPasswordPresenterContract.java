package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.forgotpassword;

public interface ForgotPasswordPresenterContract {

    /**
     * yêu cầu mã kích hoạt
     *
     * @param phone số điện thoại
     */
    void requestActiveCode(String phone);

    /**
     * kiểm tra sdt có tồn tại không
     *
     * @param phone số điện thoại
     */
    void checkPhoneExists(String phone);
}
