/*
 * Performs the two network calls of the forgot-password flow with Retrofit and reports each
 * outcome to a single listener. checkExistPhoneNumber posts the phone request through the
 * cookie-based client and reports the response's status flag. sendActiveCodeToPhone posts the same
 * request type through the generic client factory and parses an active code and token from the
 * result value. Each callback path that does not throw ends in one listener call, either a result
 * or a failure.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.forgotpassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.register.MActiveCode;
import vn.com.cyretro.qlth.entities.register.ReqSendActiveCode;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.servicev2.ApiClientFactory;
import vn.com.cyretro.qlth.servicev2.CommonServiceApi;
import vn.com.cyretro.qlth.servicev2.CookieApiClient;
import vn.com.cyretro.qlth.servicev2.ParentAuthenticationApi;

/**
 * Model của quên mật khẩu
 */
public class ForgotPasswordModel extends ContextHolder {

    /**
     * Callbacks the model uses to report results. The presenter implements this interface and
     * forwards each call to the view.
     */
    interface ForgotPasswordModelListener {
        void onActiveCodeReceived(String activeCode, String tokenKey);

        void onPhoneCheckResult(boolean isExists);

        void onActiveCodeFailed();

        void onPhoneCheckFailed();
    }

    /**
     * Set once in the constructor and called from the Retrofit callbacks after enqueue has
     * returned.
     */
    private ForgotPasswordModelListener listener;

    public ForgotPasswordModel(ForgotPasswordModelListener listener) {
        this.listener = listener;
    }

    /**
     * gửi mã kích hoạt đến số điện thoại
     *
     * @param reqSendActiveCode entity
     */
    public void sendActiveCodeToPhone(vn.com.cyretro.qlth.entities.register.ReqSendActiveCode reqSendActiveCode) {
        try {
            // enqueue runs the call asynchronously, so this try covers only building and enqueuing
            // the call. Exceptions thrown inside the callbacks are not caught here.
            ApiClientFactory.createRetrofit().create(CommonServiceApi.class).sendActiveCodeToPhone(reqSendActiveCode).enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response != null) {
                        // Retrofit leaves body() null for unsuccessful HTTP codes, so those
                        // responses take the failure path.
                        ResponseResult result = response.body();
                        if (result != null && result.getResultValue() != null) {
                            // The result value is turned back into JSON text with toString and
                            // parsed into MActiveCode using the WCF-style Gson.
                            MActiveCode mActiveCode = GsonHelper.createWcfGson().fromJson(result.getResultValue().toString(), MActiveCode.class);
                            // Both the code and the token must be non-empty. For example, a code
                            // that comes with an empty token counts as a failure.
                            if (mActiveCode != null && !MISACommon.isNullOrEmpty(mActiveCode.getActiveCode()) && !MISACommon.isNullOrEmpty(mActiveCode.getTokenKey())) {
                                listener.onActiveCodeReceived(mActiveCode.getActiveCode(), mActiveCode.getTokenKey());
                            } else {
                                listener.onActiveCodeFailed();
                            }
                        } else {
                            listener.onActiveCodeFailed();
                        }
                    } else {
                        listener.onActiveCodeFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    // Network and conversion errors also map to onActiveCodeFailed, so the view
                    // gets one error signal whatever the cause.
                    listener.onActiveCodeFailed();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ForgotPasswordModel sendActiveCodeToPhone");
        }
    }


    /**
     * kiểm tra sdt có tồn tại không
     *
     * @param reqSendActiveCode entity
     */
    public void checkExistPhoneNumber(ReqSendActiveCode reqSendActiveCode) {
        try {
            CookieApiClient.createRetrofit().create(ParentAuthenticationApi.class).validatePhoneNumber(reqSendActiveCode).enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response != null) {
                        ResponseResult result = response.body();
                        if (result != null) {
                            // The status flag is passed on unchanged as isExists, and the view
                            // decides what true means.
                            listener.onPhoneCheckResult(result.isStatus());
                        } else {
                            listener.onPhoneCheckFailed();
                        }
                    } else {
                        listener.onPhoneCheckFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    // Any transport failure of the check is reported the same way as a response
                    // with no body.
                    listener.onPhoneCheckFailed();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ForgotPasswordModel onCheckExitsPhoneNumber");
        }
    }

}
