package vn.com.cyretro.qlth.parentv2.ui.notification;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.NotificationRequest;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.evenbus.NotificationUpdate;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

public class NotificationPresenter extends BasePresenter<NotificationView> {

    public NotificationPresenter(NotificationView view) {
        super(view);
    }

    public void markNotificationRead(NotificationRequest request) {
        try {
            // The caller gets no result back; all effects happen in the callback.
            Call<ResponseResult> call = ParentStudentApiClient.getInstance().setParentNotifyRead(request);
            call.enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    // Runs for every HTTP response, error statuses included. Each answered request
                    // lowers the cached count by one, e.g. 5 becomes 4, and NotificationUpdate is
                    // posted after the write so subscribers see the new value.
                    int number = MISACache.getInstance().getInt(MISAConstant.NOTIFICATION_COUNT);
                    MISACache.getInstance().putInt(MISAConstant.NOTIFICATION_COUNT, number - 1);
                    EventBus.getDefault().post(new NotificationUpdate());
                    // The view may be detached by the time the response arrives, so reload only
                    // while it is attached.
                    if (getView() != null) {
                        getView().reloadData();
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable throwable) {

                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

}
