/*
 * Fetches a student's fee records from the server for a school year and company code and reports
 * the outcome through SituationModelCallback. The request runs asynchronously through Retrofit's
 * enqueue. A response or failure ends in onFeeInfoLoaded, onLoadFailed or onNotAuthenticated.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.situationfragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetStudentFeeInfo_ForParent;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

/**
 * Model dành cho xử lý dữ liệu
 */
public class SituationModel extends ContextHolder {
    private SituationModelCallback callback;

    public SituationModel(SituationModelCallback callback) {
        this.callback = callback;
    }

    public void fetchFeeInfo(RequestSchoolYearAndStudentID requestSchoolYearAndStudentID, String companyCode) {
        try {
            // If building or enqueuing the call throws, the error is only logged and no callback
            // runs for this request.
            ParentStudentApiClient.getInstance().getStudentFeeInfoForParent(requestSchoolYearAndStudentID,companyCode).enqueue(new Callback<ResponGetStudentFeeInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetStudentFeeInfo_ForParent> call, Response<ResponGetStudentFeeInfo_ForParent> response) {
                    try {
                        // A response with no body is reported as a load failure.
                        if (response.body() == null) {
                            callback.onLoadFailed();
                        } else {
                            ResponGetStudentFeeInfo_ForParent schooFee = response.body();
                            // Only a non-empty errorCode equal to "NotAuthenticated" is treated as
                            // an expired session; other error codes fall through to the fee list
                            // check.
                            if (!MISACommon.isNullOrEmpty(schooFee.getObjectResult().getErrorCode())
                                    && schooFee.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                                callback.onNotAuthenticated();
                            } else {
                                List<ListFeeInfo> listFeeInfo = schooFee.getListFeeInfo();
                                // A null or empty list is reported as a failure, so
                                // onFeeInfoLoaded receives at least one record when called from
                                // here.
                                if (listFeeInfo != null && listFeeInfo.size() > 0) {
                                    callback.onFeeInfoLoaded(listFeeInfo);
                                } else {
                                    callback.onLoadFailed();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception while reading the body, for example from a null result
                        // object, is logged and reported as a failure.
                        MISACommon.handleException(ex, " ContactModel onResponse");
                        callback.onLoadFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponGetStudentFeeInfo_ForParent> call, Throwable t) {
                    // Network or conversion errors reported by Retrofit end the same way as an
                    // empty answer.
                    callback.onLoadFailed();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " SituationModel getDataSchoolFee");
        }
    }

    interface SituationModelCallback {
        void onFeeInfoLoaded(List<ListFeeInfo> feeInfos);
        void onLoadFailed();
        void onNotAuthenticated();
    }
}
