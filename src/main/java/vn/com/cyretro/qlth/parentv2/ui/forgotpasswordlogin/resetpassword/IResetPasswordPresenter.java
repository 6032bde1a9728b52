/*
 * Declares the two actions a reset-password presenter offers: submit a password reset, and log a
 * parent in.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.resetpassword;

import vn.com.cyretro.qlth.entities.register.ParamResetPassword;

public interface IResetPasswordPresenter{
    void resetPassword(ParamResetPassword params);

    void loginParent(String username, String password);
}
