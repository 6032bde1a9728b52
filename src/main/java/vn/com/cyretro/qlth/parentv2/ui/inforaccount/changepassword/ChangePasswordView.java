package vn.com.cyretro.qlth.parentv2.ui.inforaccount.changepassword;

/**
 * View thay đổi mật khẩu
 */
interface ChangePasswordView {
    /**
     * Each method mirrors one ChangePasswordCallback outcome of the model.
     */
    void showSuccess();

    void showFailure();

    void showNotAuthenticated();
}
