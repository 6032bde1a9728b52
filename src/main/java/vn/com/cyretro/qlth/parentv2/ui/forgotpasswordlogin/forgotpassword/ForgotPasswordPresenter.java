/*
 * Sits between the forgot-password view and model. It wraps a phone number into a
 * ReqSendActiveCode for each model call and forwards each of the four model listener callbacks to
 * the matching ForgotPasswordView method. The inherited view and model fields are cast to
 * ForgotPasswordView and ForgotPasswordModel, so the view passed in must implement that interface.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.forgotpassword;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

/**
 * Presenter của quên mật khẩu
 */
public class ForgotPasswordPresenter extends BasePresenter implements ForgotPasswordModel.ForgotPasswordModelListener, ForgotPasswordPresenterContract {

    public ForgotPasswordPresenter(ForgotPasswordView view) {
        super(view);
    }

    /**
     * Returns a new model that reports back to this presenter, built on each call.
     */
    public ContextHolder initModel() {
        return createModel();
    }

    public ForgotPasswordModel createModel() {
        return new ForgotPasswordModel(this);
    }

    /**
     * gửi mã kích hoạt đến số điện thoại
     *
     * @param phone số điện thoại
     */
    @Override
    public void requestActiveCode(String phone) {
        try {
            // Both requests use the same request type, which holds only the phone number.
            vn.com.cyretro.qlth.entities.register.ReqSendActiveCode reqSendActiveCode = new vn.com.cyretro.qlth.entities.register.ReqSendActiveCode();
            reqSendActiveCode.setPhoneNumber(phone);
            ((ForgotPasswordModel) model).sendActiveCodeToPhone(reqSendActiveCode);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ForgotPasswordPresenter setActiveCodeToPhone");
        }
    }

    /**
     * kiểm tra sdt có tồn tại không
     *
     * @param phone số điện thoại
     */
    @Override
    public void checkPhoneExists(String phone) {
        try {
            vn.com.cyretro.qlth.entities.register.ReqSendActiveCode reqSendActiveCode = new vn.com.cyretro.qlth.entities.register.ReqSendActiveCode();
            reqSendActiveCode.setPhoneNumber(phone);
            ((ForgotPasswordModel) model).checkExistPhoneNumber(reqSendActiveCode);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RetrievalPasswordPresenter sendActiveCodeToPhone");
        }
    }

    /**
     * The listener methods run from the model's Retrofit callbacks and only forward to the view.
     */
    @Override
    public void onActiveCodeReceived(String activeCode, String tokenKey) {
        ((ForgotPasswordView) view).onSendActiveCodeSuccess(activeCode, tokenKey);
    }

    @Override
    public void onActiveCodeFailed() {
        ((ForgotPasswordView) view).onSendActiveCodeError();
    }

    @Override
    public void onPhoneCheckResult(boolean isExists) {
        ((ForgotPasswordView) view).onCheckExistPhoneNumberSuccess(isExists);
    }

    @Override
    public void onPhoneCheckFailed() {
        ((ForgotPasswordView) view).onCheckExistPhoneNumberError();
    }
}
