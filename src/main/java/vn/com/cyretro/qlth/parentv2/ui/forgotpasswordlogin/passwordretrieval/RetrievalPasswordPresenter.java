/*
 * Lets the code-entry screen request a new activation code for a number.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.passwordretrieval;

public interface RetrievalPasswordPresenter {
    void resendActiveCode(String number);
}
