/*
 * Sends a change-password request through Retrofit and turns each reply into one of three
 * callbacks on the listener given to the constructor. The request carries the cached CompanyCode
 * together with the parameters. It runs asynchronously via enqueue, so the outcome arrives after
 * changePassword has returned. The presenter passes itself as that listener.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount.changepassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.changepassword.ParamChangePassword;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.servicev2.CookieApiClient;
import vn.com.cyretro.qlth.servicev2.ParentAuthenticationApi;

/**
 * Model thay đổi mật khẩu
 */
class ChangePasswordModel extends ContextHolder {

    /**
     * Outcome listener. onNotAuthenticated fires for a NotAuthenticated error code, onSuccess when
     * status is true, and onFailure for everything else, including a null body and transport
     * errors.
     */
    interface ChangePasswordCallback {
        void onSuccess();

        void onFailure();

        void onNotAuthenticated();
    }

    private ChangePasswordCallback listener;

    /**
     * Hàm khởi tạo ChangePasswordModel
     *
     * @param listener
     */
    public ChangePasswordModel(ChangePasswordCallback listener) {
        this.listener = listener;
    }

    /**
     * Gọi api thay đổi mật khẩu
     *
     * @param paramChangePassword
     */
    public void changePassword(ParamChangePassword paramChangePassword) {
        try {
            String companyCode = MISACache.getInstance().getString("CompanyCode");
            CookieApiClient.createRetrofit().create(ParentAuthenticationApi.class).changePassword(paramChangePassword, companyCode).enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    ResponseResult result = response.body();
                    // Retrofit's body() is null for non-2xx responses or an empty body, so such
                    // replies count as failure before any field is read.
                    if (result == null) {
                        listener.onFailure();
                        return;
                    }
                    //3.1.Xử lí nếu token bị expired
                    if (!MISACommon.isNullOrEmpty(result.getErrorCode()) && result.getErrorCode().equals("NotAuthenticated")) {
                        listener.onNotAuthenticated();
                        return;
                    }

                    //3.2.Xử lí nếu thay đổi thành công trả về true
                    if (result.isStatus()) {
                        listener.onSuccess();
                    } else { // 3.3.Xử lí nếu thay đổi thất bại
                        listener.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                   // Transport errors such as no connection or a body that cannot be parsed arrive
                   // here and are reported as a plain failure.
                   listener.onFailure();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueueing the call are caught here. In
            // that case no callback fires and the view never receives a result.
            MISACommon.handleException(e, " ChangePasswordModel onChangePassword");
        }
    }

}
