/*
 * Callbacks the presenter uses to report the phone check and the code request, each with a success
 * and an error method.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.forgotpassword;

/**
 * ForgotPasswordView của quên mật khẩu
 */
public interface ForgotPasswordView {

    void onSendActiveCodeSuccess(String activeCode, String tokenKey);

    void onCheckExistPhoneNumberSuccess(boolean isExists);

    void onSendActiveCodeError();

    void onCheckExistPhoneNumberError();
}
