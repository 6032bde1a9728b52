/*
 * Methods the presenter calls on the screen, one for each model callback, covering reset-password
 * and follow-up login outcomes.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.resetpassword;

public interface ResetPasswordView {
    void showResetPasswordSuccess();

    void showResetPasswordFailed();

    void showLoginSuccess();

    void showLoginFailed();

    void showLoading();

    void showAccountBlocked();

    void showSchoolChoice();

    void showInvalidAccount();
}
