/*
 * Turns a phone number into an activation-code request and relays the model's answer to the view.
 * createModel gives the model this presenter as its callback. As a result, the model's results
 * come back through onActiveCodeReceived and onActiveCodeError, which forward them unchanged to
 * the view.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.passwordretrieval;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.register.ReqSendActiveCode;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;

public class RetrievalPasswordPresenter2 extends BasePresenter<PasswordRetrievalView, ForgotPasswordModel>
        implements RetrievalPasswordPresenter, ForgotPasswordModel.ForgotPasswordCallback {

    public RetrievalPasswordPresenter2(PasswordRetrievalView view) {
        super(view);
    }

    @Override
    public ForgotPasswordModel createModel() {
        return new ForgotPasswordModel(this);
    }

    @Override
    public void resendActiveCode(String phoneNumber) {
        try {
            // Only the phone number is set on the request; its other fields keep their defaults.
            ReqSendActiveCode dataSend = new ReqSendActiveCode();
            dataSend.setPhoneNumber(phoneNumber);
            // Returns at once, because the model enqueues the request; the result arrives later
            // through the callback methods below.
            model.sendActiveCode(dataSend);
        } catch (Exception e) {
            MISACommon.handleException(e, " RetrievalPasswordPresenter sendActiveCodeToPhone");
        }
    }

    @Override
    public void onActiveCodeReceived(String activeCode, String tokenKey) {
        view.showActiveCodeSent( activeCode,  tokenKey);
    }

    @Override
    public void onActiveCodeError() {
        view.showSendCodeError();
    }
}
