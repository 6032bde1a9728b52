/*
 * Connects ResetPasswordView to ResetPasswordModel. Calls from the screen are forwarded to the
 * model, and each model callback is forwarded to the matching show method on the view. createModel
 * builds the model with this presenter as its listener, so the model's results come back here. The
 * casts on the inherited model and view fields require them to hold a ResetPasswordModel and a
 * ResetPasswordView.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.resetpassword;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.register.ParamResetPassword;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class ResetPasswordPresenter extends BasePresenter implements IResetPasswordPresenter,ResetPasswordModel.ResetPasswordModelCallback{
    public ResetPasswordPresenter(ResetPasswordView view){
        super(view);
    }

    @Override
    public ContextHolder createModel() {
        return createResetPasswordModel();
    }

    public ResetPasswordModel createResetPasswordModel() {
        return new ResetPasswordModel(this);
    }

    @Override
    public void resetPassword(ParamResetPassword params) {
        // The catch covers a failing cast or a synchronous error from the model. loginParent below
        // has no such guard, so its exceptions reach the caller.
        try {
            ((ResetPasswordModel) model).resetPassword(params);
        } catch (Exception e) {
            MISACommon.handleException(e, " ResetPasswordPresenter onResetPassword");
        }
    }

    @Override
    public void loginParent(String username, String password) {
        ((ResetPasswordModel) model).loginParent(username,password);
    }

    @Override
    public void onResetPasswordSuccess() {
        ((ResetPasswordView) view).showResetPasswordSuccess();
    }

    @Override
    public void onResetPasswordFailed() {
        ((ResetPasswordView) view).showResetPasswordFailed();
    }

    @Override
    public void onLoginSuccess() {
        ((ResetPasswordView) view).showLoginSuccess();
    }

    @Override
    public void onLoginFailed() {
        ((ResetPasswordView) view).showLoginFailed();
    }

    /**
     * The model reports this from its login onFailure path, and it is shown as loading.
     */
    @Override
    public void onLoadingStarted() {
        ((ResetPasswordView) view).showLoading();
    }

    @Override
    public void onAccountBlocked() {
        // The try keeps a view exception from escaping. Without it, the model's catch in onSuccess
        // would turn this outcome into onLoginFailed as well.
        try {
            ((ResetPasswordView) view).showAccountBlocked();
        }catch (Exception ex){
            MISACommon.handleException(ex);
        }

    }

    @Override
    public void onSchoolChoice() {
        try {
            ((ResetPasswordView) view).showSchoolChoice();
        }catch (Exception ex){
            MISACommon.handleException(ex);
        }

    }

    @Override
    public void onInvalidAccount() {
        try {
            ((ResetPasswordView) view).showInvalidAccount();
        }catch (Exception ex){
            MISACommon.handleException(ex);
        }

    }
}
