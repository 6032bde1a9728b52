/*
 * Fetches three kinds of dashboard data for one student over Retrofit: the timetable, recent
 * scores and school fees. Each load method enqueues an asynchronous request. When the request
 * returns, it reports the outcome through the ModelCallback given to the constructor: loaded,
 * failed or not authenticated. A server error code of "NotAuthenticated" is checked before any
 * data is read. A missing body, a transport failure or an empty list all count as failure. The
 * three loads are independent and may be called in any order; the only state they share is the
 * callback.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news;

import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.List;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.RequestGetRecentScore_SecondAndHighSchool;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetStudentFeeInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetTimeTableInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.TestMarksStudy;
import vn.com.cyretro.qlth.entities.TimeTable;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;
import vn.com.cyretro.qlth.servicev2.RecentScoreApiClient;

public class NewsModel extends ContextHolder{
    /**
     * Single listener for all three loads. It is set once in the constructor and never replaced,
     * so every response goes to the same receiver.
     */
    private ModelCallback callback;
    public NewsModel(ModelCallback mCallback){
        this.callback = mCallback;
    }

    /**
     * Results the model reports. Each load ends in its success method, its failure method or
     * onNotAuthenticated, unless an exception is thrown first.
     */
    interface ModelCallback{
        void onTimeTableLoaded(List<TimeTable> listTimtableForParent);

        void onStudyScoresLoaded(List<TestMarksStudy> listTestMarksStudy);

        void onFeesLoaded(List<ListFeeInfo> listFeeInfo);

        void onTimeTableFailed();

        void onStudyFailed();

        void onFeesFailed();

        void onNotAuthenticated();
    }
    public void loadTimeTable(RequestSchoolYearAndStudentID requestSchoolYearAndStudentID, String companyCode){
        try {
            // enqueue returns at once and the request runs asynchronously. The result arrives
            // later in onResponse or onFailure.
            ParentStudentApiClient.getInstance().getTimeTableInfoForParent(requestSchoolYearAndStudentID,companyCode).enqueue(new Callback<ResponGetTimeTableInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetTimeTableInfo_ForParent> call, Response<ResponGetTimeTableInfo_ForParent> response) {
                    try {
                        if (response.body() != null) {
                            ResponGetTimeTableInfo_ForParent data = response.body();
                            // Authentication is checked before the timetable is read, so a body
                            // that carries the NotAuthenticated code ends in onNotAuthenticated
                            // even if it also holds data.
                            if (!MISACommon.isNullOrEmpty(data.getObjectResult().getErrorCode()) && data.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                                callback.onNotAuthenticated();
                            } else {
                                List<TimeTable> listTimeTableForParent = data.getTimeTable();
                                // A null or empty timetable is reported as a failure, so receivers
                                // of onTimeTableLoaded always get at least one entry.
                                if (listTimeTableForParent != null && listTimeTableForParent.size() > 0) {
                                    callback.onTimeTableLoaded(listTimeTableForParent);
                                } else {
                                    callback.onTimeTableFailed();
                                }
                            }
                        } else {
                            callback.onTimeTableFailed();
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, " ContactModel onResponse");
                    }
                }

                @Override
                public void onFailure(Call<ResponGetTimeTableInfo_ForParent> call, Throwable t) {
                    callback.onTimeTableFailed();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex," NewsModel getTimeTableInfo_ForParent");
        }
    }

    public void loadStudyScores(RequestGetRecentScore_SecondAndHighSchool request, String companyCode){
        try {
            RecentScoreApiClient.getInstance().getRecentScoreSecondAndHighSchool(request, companyCode).enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    try {
                        // This load also checks the response object itself for null, then reports
                        // a missing body as a failure.
                        if (response != null && response.body() != null) {
                            ResponseResult data = response.body();

                            if (!MISACommon.isNullOrEmpty(data.getErrorCode()) && data.getErrorCode().equals("NotAuthenticated")) {
                                callback.onNotAuthenticated();
                            } else if (data.getResultValue() != null) {
                                if (!MISACommon.isNullOrEmpty(data.getResultValue().toString())) {
                                    // The anonymous TypeToken subclass keeps the generic element
                                    // type that erasure would drop, so Gson builds TestMarksStudy
                                    // objects rather than generic maps.
                                    Type listType = new TypeToken<List<TestMarksStudy>>() {
                                    }.getType();
                                    // Parses with the Gson instance from createWcfGson. Malformed
                                    // text throws, and the exception lands in the catch below
                                    // without any callback.
                                    List<TestMarksStudy> listDataStudy = GsonHelper.createWcfGson().fromJson(data.getResultValue().toString(), listType);
                                    if (listDataStudy != null && listDataStudy.size() > 0){
                                        callback.onStudyScoresLoaded(listDataStudy);
                                    }else{
                                        callback.onStudyFailed();
                                    }

                                } else {
                                    callback.onStudyFailed();
                                }

                            } else {
                                callback.onStudyFailed();
                            }
                        } else {
                            callback.onStudyFailed();
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, " ContactModel onResponse");
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                callback.onStudyFailed();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex," NewsModel getGetDataStudyInfor");
        }
    }

    /**
     * Follows the same flow as loadTimeTable, except that the fee list is taken from the body in
     * place of the timetable.
     */
    public void loadSchoolFees(RequestSchoolYearAndStudentID requestSchoolYearAndStudentID, String companyCode) {
        try {
            ParentStudentApiClient.getInstance().getStudentFeeInfoForParent(requestSchoolYearAndStudentID,companyCode).enqueue(new Callback<ResponGetStudentFeeInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetStudentFeeInfo_ForParent> call, Response<ResponGetStudentFeeInfo_ForParent> response) {
                    try {
                        if (response.body() != null) {
                            ResponGetStudentFeeInfo_ForParent data = response.body();

                            if (!MISACommon.isNullOrEmpty(data.getObjectResult().getErrorCode()) && data.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                                callback.onNotAuthenticated();
                            } else {
                                List<ListFeeInfo> listFeeInfo = data.getListFeeInfo();
                                // An empty fee list is treated as a failure, matching the other
                                // two loads.
                                if (listFeeInfo != null && listFeeInfo.size() > 0){
                                    callback.onFeesLoaded(listFeeInfo);
                                }else{
                                    callback.onFeesFailed();
                                }

                            }
                        } else {
                            callback.onFeesFailed();
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, " ContactModel onResponse");
                    }
                }

                @Override
                public void onFailure(Call<ResponGetStudentFeeInfo_ForParent> call, Throwable t) {
                    callback.onFeesFailed();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsModel getDataSchoolFee");
        }
    }
}
