/*
 * Screen contract that the presenter drives with the result of an activation-code request.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.passwordretrieval;

public interface PasswordRetrievalView {


    void showActiveCodeSent(String activeCode, String tokenKey);

    void showSendCodeError();


}
