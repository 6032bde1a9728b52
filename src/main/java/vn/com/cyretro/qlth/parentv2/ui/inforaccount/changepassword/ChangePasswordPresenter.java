/*
 * Packs the three form values into a ParamChangePassword and hands it to its ChangePasswordModel.
 * It then relays the model's three outcomes to the matching show method on the view. The presenter
 * is the model's listener, because createModel builds the model with this.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount.changepassword;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.changepassword.ParamChangePassword;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;

/**
 * Presenter màn thay đổi mật khẩu
 */
class ChangePasswordPresenter extends BasePresenter<ChangePasswordView, ChangePasswordModel> implements ChangePasswordModel.ChangePasswordCallback, ChangePasswordPresenterContract {

    /**
     * Hàm khởi tạo ChangePasswordPresenter
     * @param view
     */
    public ChangePasswordPresenter(ChangePasswordView view) {
        super(view);
    }

    @Override
    public ChangePasswordModel createModel() {
        // Passing this makes the presenter receive the model's onSuccess, onFailure and
        // onNotAuthenticated calls.
        return new ChangePasswordModel(this);
    }

    @Override
    public void changePassword(String phoneNumber, String newPassword, String oldPassword) {
        try {
            ParamChangePassword param = new ParamChangePassword();
            param.setPhoneNumber(phoneNumber);
            param.setNewPassword(newPassword);
            // The old password setter is spelled setOldPassWord, with a capital W, unlike the
            // other two setters.
            param.setOldPassWord(oldPassword);

            //2.Gọi model thay đổi mật khẩu
            model.changePassword(param);
        } catch (Exception e) {
            //Bắt lỗi
            MISACommon.handleException(e, " ChangePasswordPresenter onChangePassword");
        }
    }

    /**
     * Each callback casts the base class's view field to ChangePasswordView. These callbacks run
     * when the asynchronous request finishes, not inside changePassword.
     */
    @Override
    public void onSuccess() {
        ((ChangePasswordView) view).showSuccess();
    }

    @Override
    public void onFailure() {
        ((ChangePasswordView) view).showFailure();
    }

    @Override
    public void onNotAuthenticated() {
        ((ChangePasswordView) view).showNotAuthenticated();
    }
}
