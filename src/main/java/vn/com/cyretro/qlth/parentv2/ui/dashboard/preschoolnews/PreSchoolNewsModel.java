/*
 * Sends the three dashboard requests through ParentStudentApiClient using Retrofit's asynchronous
 * enqueue, and reports outcomes through the callback given at construction. In each handler, a
 * NotAuthenticated error code in the body is checked before the payload. A null body or a network
 * failure becomes the matching failed callback. Health data is not passed back: it is stored in
 * MISAConstant and success is signalled without arguments.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetStudentFeeInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetStudentHealthInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.predashboarh.PlanWeekByDate;
import vn.com.cyretro.qlth.entities.predashboarh.RequestPlanWeekByDate;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

public class PreSchoolNewsModel extends ContextHolder {
    /**
     * Receives every outcome; the presenter passes itself here in createPreSchoolNewsModel.
     */
    private PreSchoolNewsModelCallback callback;

    public PreSchoolNewsModel(PreSchoolNewsModelCallback callback) {
        this.callback = callback;
    }
    /**
     * Lấy thông tin sức khoẻ
     *
     */

    public void getStudentHealthInfo(RequestSchoolYearAndStudentID item,String companyCode) {
        try {
            ParentStudentApiClient.getInstance().getStudentHealthInfoForParent(item,companyCode).enqueue(new Callback<ResponGetStudentHealthInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetStudentHealthInfo_ForParent> call, Response<ResponGetStudentHealthInfo_ForParent> response) {
                    try {
                        ResponGetStudentHealthInfo_ForParent responGetStudentHealthInfo_forParent = response.body();
                        // The null check comes first so getObjectResult is never called on a null
                        // body.
                        if (responGetStudentHealthInfo_forParent != null
                                && !MISACommon.isNullOrEmpty(responGetStudentHealthInfo_forParent.getObjectResult().getErrorCode())
                                && responGetStudentHealthInfo_forParent.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                            callback.onNotAuthenticated();
                        } else {
                            if (response.body()!=null) {
                                MISAConstant.responGetStudentHealthInfo_forParent = responGetStudentHealthInfo_forParent;
                                callback.onHealthLoaded();
                            }else{
                                callback.onHealthFailed();
                            }
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, " ContactModel onResponse");
                    }

                }

                @Override
                public void onFailure(Call<ResponGetStudentHealthInfo_ForParent> call, Throwable t) {
                    callback.onHealthFailed();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " HeightModel getDataHeightWeight");
        }
    }
    /**
     * Lấy danh sách thông tin học phí
     *
     */
    public void getStudentFeeInfo(RequestSchoolYearAndStudentID requestGetStudentFeeInfo,String companyCode) {
        try {
            ParentStudentApiClient.getInstance().getStudentFeeInfoForParent(requestGetStudentFeeInfo,companyCode).enqueue(new Callback<ResponGetStudentFeeInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetStudentFeeInfo_ForParent> call, Response<ResponGetStudentFeeInfo_ForParent> response) {
                    try {
                        if (response.body()!=null) {
                            ResponGetStudentFeeInfo_ForParent responseResult = response.body();
                            if (!MISACommon.isNullOrEmpty(responseResult.getObjectResult().getErrorCode())
                                    && responseResult.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                                callback.onNotAuthenticated();
                            } else {
                                List<ListFeeInfo> list = responseResult.getListFeeInfo();
                                if (list != null && list.size() > 0) {
                                    callback.onFeeLoaded(list);
                                } else {
                                    callback.onFeeFailed();
                                }
                            }
                        }else{
                            callback.onFeeFailed();
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, " PreSchoolNewModel onResponse");
                    }
                }

                @Override
                public void onFailure(Call<ResponGetStudentFeeInfo_ForParent> call, Throwable t) {
                    callback.onFeeFailed();

                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewModel getDataMenuWeekly");
        }
    }
    /**
     * Lấy danh sách kế hoạch tuần
     *
     */

    public void getWeekPlanByDate(RequestPlanWeekByDate item) {
        try {
            ParentStudentApiClient.getInstance().getWeekPlanByDate(item).enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {

                    if (response.body()!=null) {
                        ResponseResult responseResult = response.body();
                        if (!MISACommon.isNullOrEmpty(responseResult.getErrorCode()) && responseResult.getErrorCode().equals("NotAuthenticated")) {
                            callback.onNotAuthenticated();
                        } else if (responseResult.getResultValue()!=null) {
                            if (!MISACommon.isNullOrEmpty(responseResult.getResultValue().toString())){
                                // The TypeToken gives Gson the target type. A null body, null
                                // result value, empty result string or null parse result each end
                                // in onWeekPlanFailed.
                                Type type = new TypeToken<PlanWeekByDate>(){}.getType();
                                PlanWeekByDate planWeekByDate=GsonHelper.createWcfGson().fromJson(responseResult.getResultValue().toString(),type);
                                if (planWeekByDate!=null){
                                    callback.onWeekPlanLoaded(planWeekByDate);
                                }else{
                                    callback.onWeekPlanFailed();
                                }
                            }else{
                                callback.onWeekPlanFailed();
                            }
                        } else {
                            callback.onWeekPlanFailed();
                        }
                    } else {
                        callback.onWeekPlanFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    callback.onWeekPlanFailed();

                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewModel getWeekPlanByDate");
        }
    }
    /**
     * Each request has a loaded and a failed callback, and all three share onNotAuthenticated.
     * onHealthLoaded has no argument because the data is kept in MISAConstant.
     */
    interface PreSchoolNewsModelCallback{
        void onFeeLoaded(List<ListFeeInfo> list);
        void onFeeFailed();
        void onHealthLoaded();
        void onHealthFailed();
        void onNotAuthenticated();
        void onWeekPlanLoaded(PlanWeekByDate planWeekByDate);
        void onWeekPlanFailed();
    }
}
