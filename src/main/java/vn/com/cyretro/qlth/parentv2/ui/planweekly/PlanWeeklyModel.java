/*
 * Fetches the weekly plan for one request through ParentStudentApiClient and turns the server
 * reply into a callback on its PlanWeeklyModelListener. The request runs asynchronously through
 * Retrofit's enqueue, so no data exists when requestWeekPlan returns. A response ends in one of
 * onNotAuthenticated, onWeekPlanLoaded with the parsed PlanWeekByDateByStudentID, or onLoadFailed.
 * A network failure also ends in onLoadFailed.
 */
package vn.com.cyretro.qlth.parentv2.ui.planweekly;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.predashboarh.PlanWeekByDateByStudentID;
import vn.com.cyretro.qlth.entities.predashboarh.RequestPlanWeekByDate;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

class PlanWeeklyModel extends ContextHolder {

    interface PlanWeeklyModelListener{
        void onWeekPlanLoaded(PlanWeekByDateByStudentID weekPlanResult); // Load kế hoạch tuần thành công
        void onLoadFailed();
        void onNotAuthenticated();
    }

    /**
     * Every outcome of the request is delivered here, so the listener must be set.
     */
    private PlanWeeklyModelListener listener;

    public PlanWeeklyModel(PlanWeeklyModelListener listener) {
        this.listener = listener;
    }

    /**
     * Lay ra ke hoach tuan
     */
    public void requestWeekPlan(RequestPlanWeekByDate requestPlanWeekByDate) {
        try {
            // The try covers only building and enqueueing the call; exceptions raised later inside
            // the callbacks are not caught here.
            ParentStudentApiClient.getInstance().getWeekPlanByStudentId(requestPlanWeekByDate).enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    // A null result is reported through onLoadFailed.
                    if (response.body() !=null){
                        ResponseResult responseResult = response.body();
                        // Only the exact error code "NotAuthenticated" is treated as a logout
                        // case; any other error code falls through to the parsing path.
                        if (!MISACommon.isNullOrEmpty(responseResult.getErrorCode()) && responseResult.getErrorCode().equals("NotAuthenticated")) {
                            // Not authen
                            listener.onNotAuthenticated();
                        } else {
                            // success
                            if (responseResult.getResultValue() != null){
                                // The result value is turned into text with toString and parsed
                                // with GsonHelper.createWcfGson(); an empty string and a parse
                                // that yields null both count as no record.
                                if (!MISACommon.isNullOrEmpty(responseResult.getResultValue().toString())){
                                    Type type = new TypeToken<PlanWeekByDateByStudentID>() {}.getType();
                                    PlanWeekByDateByStudentID planByStudentID = (PlanWeekByDateByStudentID) GsonHelper.createWcfGson().fromJson(responseResult.getResultValue().toString(), type);
                                    if(planByStudentID !=null){
                                        listener.onWeekPlanLoaded(planByStudentID);
                                    } else {
                                        // Trường hợp không có bản ghi
                                        listener.onLoadFailed();
                                    }
                                } else {
                                    // Trường hợp không có bản ghi
                                    listener.onLoadFailed();
                                }
                            } else {
                                // Trường hợp không có bản ghi
                                listener.onLoadFailed();
                            }
                        }
                    } else {
                        listener.onLoadFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    // Failing to get any response is reported the same way as an empty result.
                    listener.onLoadFailed();
                }
            });
        }
        catch (Exception ex){
            MISACommon.handleException(ex, " PlanWeeklyModel getWeekPlanByStudentID");
        }
    }
}
