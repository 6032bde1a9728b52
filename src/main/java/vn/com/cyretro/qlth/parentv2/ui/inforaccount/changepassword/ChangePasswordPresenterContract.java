package vn.com.cyretro.qlth.parentv2.ui.inforaccount.changepassword;

/**
 * Presenter màn thay đổi mật khẩu
 */
interface ChangePasswordPresenterContract {
    /**
     * Order is phone, new, then old password; swapping the last two still compiles.
     */
    void changePassword(String phoneNumber, String newPassword, String oldPassword);
}
