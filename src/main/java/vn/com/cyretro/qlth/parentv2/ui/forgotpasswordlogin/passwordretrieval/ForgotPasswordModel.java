/*
 * Requests a password-recovery activation code by sending a ReqSendActiveCode through the Retrofit
 * common service, then reports the outcome through the callback given at construction. The call is
 * enqueued asynchronously. When a response arrives, its body's result value is parsed into
 * MActiveCode with the WCF-style Gson. A non-empty code is passed on together with its token. A
 * missing response, body, result value or code, and a transport failure, all go to the error
 * callback.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.passwordretrieval;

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

public class ForgotPasswordModel extends ContextHolder {

    /**
     * Set once in the constructor; every response or failure handled below is delivered here.
     */
    private ForgotPasswordCallback callback;

    public ForgotPasswordModel(ForgotPasswordCallback callback) {
        this.callback = callback;
    }

    public void sendActiveCode(
            final ReqSendActiveCode dataSend) {
        try {
            // A new Retrofit client is built on each call. If building or enqueueing throws, the
            // exception only reaches handleException and neither callback method fires.
            ApiClientFactory.createRetrofit()
                    .create(CommonServiceApi.class)
                    .sendActiveCodeToPhone(dataSend)
                    .enqueue(new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                            if (response != null) {
                                ResponseResult result = response.body();
                                if (result != null && result.getResultValue() != null) {
                                    // The result value is turned into a string with toString
                                    // before parsing, so that string must be the JSON form of
                                    // MActiveCode.
                                    MActiveCode activeCode = GsonHelper.createWcfGson().fromJson(result.getResultValue().toString(), MActiveCode.class);
                                    // Only the code is checked; the token key is passed on as
                                    // received and may be null.
                                    if (activeCode != null && !MISACommon.isNullOrEmpty(activeCode.getActiveCode())) {
                                        callback.onActiveCodeReceived(activeCode.getActiveCode(), activeCode.getTokenKey());
                                    } else {
                                        callback.onActiveCodeError();
                                    }

                                } else {
                                    callback.onActiveCodeError();
                                }
                            } else {
                                callback.onActiveCodeError();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseResult> call, Throwable t) {
                            // The throwable is dropped, so the callback cannot tell a network
                            // error from any other failure Retrofit reports here.
                            callback.onActiveCodeError();
                        }
                    });

        } catch (Exception e) {
            MISACommon.handleException(e, " ForgotPasswordModel sendActiveCodeToPhone");
        }
    }

    /**
     * Package-private, so only classes in this package, such as the presenter, can receive these
     * results.
     */
    interface ForgotPasswordCallback {
        /**
         * Khi nhận được ActiveCode và token
         */
        void onActiveCodeReceived(String activeCode, String tokenKey);

        /**
         * Khi bị lỗi khi gọi gửi yêu cầu ActiveCode
         */
        void onActiveCodeError();
    }

}
