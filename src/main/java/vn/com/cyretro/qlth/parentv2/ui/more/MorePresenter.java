/*
 * Sends the logout request and the push-device unregistration request for the "more" screen, both
 * as asynchronous Retrofit calls. For logout, only a response whose body is non-null with status
 * true leads to navigateToLogin. A null body, a false status or a transport failure leads to
 * hideLoading. Unregistration sends this device's Firebase token and ignores the outcome. Every
 * callback checks getView for null because the response can arrive after the view has detached.
 */
package vn.com.cyretro.qlth.parentv2.ui.more;

import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.LogoutResult;
import vn.com.cyretro.qlth.entities.RegisterDevices;
import vn.com.cyretro.qlth.entities.ResponseObjectResult;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;
import vn.com.cyretro.qlth.servicev2.ApiClientFactory;
import vn.com.cyretro.qlth.servicev2.CommonServiceApi;
import vn.com.cyretro.qlth.servicev2.CommonServiceClient;

public class MorePresenter extends BasePresenter<MoreView> {
    public MorePresenter(MoreView view) {
        super(view);
    }

    /**
     * Logout
     */
    public void logout() {
        try {
            // With no network and an attached view, the view is told via showError and no request
            // is sent.
            if (!MISACommon.checkNetwork() && getView() != null) {
                getView().showError();
                return;
            }

            // Builds the service from the Retrofit instance returned by
            // ApiClientFactory.createRetrofitWithoutAuth, not from CommonServiceClient as
            // unregisterDevice does.
            Retrofit retrofit = ApiClientFactory.createRetrofitWithoutAuth();

            CommonServiceApi dataApi = retrofit.create(CommonServiceApi.class);

            Call<LogoutResult> call = dataApi.logout();

            call.enqueue(new Callback<LogoutResult>() {
                @Override
                public void onResponse(Call<LogoutResult> call, Response<LogoutResult> response) {
                    // Retrofit gives a null body for non-2xx responses or an empty payload, so
                    // those cases take the same path as a server result with status false.
                    LogoutResult result = response.body();
                    if (result == null || !result.isStatus()) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    } else {
                        if (getView() != null) {
                            getView().navigateToLogin();
                        }
                    }
                }

                @Override
                public void onFailure(Call<LogoutResult> call, Throwable t) {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * delete device token when logout
     */
    public void unregisterDevice() {
        try {
            // The request is built as RegisterDevices with app type Parent, device type Android
            // and the current Firebase token.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            RegisterDevices mDevices = new RegisterDevices();
            mDevices.setAppType(CommonEnum.FCMAppType.Parent.getValue());
            mDevices.setDeviceType(CommonEnum.DeviceType.Android.getValue());
            mDevices.setDeviceToken(refreshedToken);

            Call<ResponseObjectResult> call = CommonServiceClient.getInstance().unregisterDevice(mDevices);
            // Both callbacks are empty, so logout goes ahead without waiting for, or reacting to,
            // the outcome of unregistration.
            call.enqueue(new Callback<ResponseObjectResult>() {
                @Override
                public void onResponse(Call<ResponseObjectResult> call, Response<ResponseObjectResult> response) {

                }

                @Override
                public void onFailure(Call<ResponseObjectResult> call, Throwable t) {

                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}
