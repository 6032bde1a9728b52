/*
 * Callbacks the presenter uses to prefill the phone number and report each login outcome or next
 * screen.
 */
package vn.com.cyretro.qlth.parentv2.ui.login;

public interface LoginView {
    void setPhoneNumber(String phoneNumber);

    void onLoginSuccess();

    void showLoginFailed();

    void showException();


    void showLoginError();

    void showInvalidAccount();

    void navigateToChooseStudent();

    void hideProgress();
}
