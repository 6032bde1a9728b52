/*
 * Fetches a student's fee information for a school year from the parent-student API and reports
 * the outcome to a ModelCallback. The call is enqueued with Retrofit, so fetchFeeInfo returns at
 * once and the callback runs later. A NotAuthenticated error code goes to onNotAuthenticated, and
 * a non-empty fee list goes to onFeeInfoLoaded. A missing body, empty list, exception while
 * reading the response or transport failure goes to onNoData.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetStudentFeeInfo_ForParent;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

public class SchoolFeeModel extends ContextHolder {
    private ModelCallback callback;

    public SchoolFeeModel(ModelCallback callback) {
        this.callback = callback;
    }

    /**
     * hàm lấy feeInfo
     *
     * @param requestSchoolYearAndStudentID
     * @param comboCompanyCode
     */
    public void fetchFeeInfo(RequestSchoolYearAndStudentID requestSchoolYearAndStudentID,
                             String comboCompanyCode) {
        {
            ParentStudentApiClient.getInstance().getStudentFeeInfoForParent(requestSchoolYearAndStudentID, comboCompanyCode).enqueue(new Callback<ResponGetStudentFeeInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetStudentFeeInfo_ForParent> call, Response<ResponGetStudentFeeInfo_ForParent> response) {
                    try {
                        if (response.body() != null) {
                            ResponGetStudentFeeInfo_ForParent responGetStudentFeeInfo = response.body();
                            // The error code is checked before the list, so an unauthenticated
                            // response is never treated as empty data; a null object result throws
                            // here and ends in onNoData through the catch.
                            if (!(MISACommon.isNullOrEmpty(responGetStudentFeeInfo.getObjectResult().getErrorCode()))
                                    && responGetStudentFeeInfo.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                                callback.onNotAuthenticated();
                            } else {
                                List<ListFeeInfo> listFeeInfos = responGetStudentFeeInfo.getListFeeInfo();
                                if (listFeeInfos != null && listFeeInfos.size() > 0) {
                                    callback.onFeeInfoLoaded(listFeeInfos);
                                } else {
                                    callback.onNoData();
                                }
                            }
                        } else {
                            callback.onNoData();
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, " ContactModel onResponse");
                        callback.onNoData();
                    }
                }

                @Override
                public void onFailure(Call<ResponGetStudentFeeInfo_ForParent> call, Throwable t) {
                    callback.onNoData();
                }
            });
        }
    }


    /**
     * Implemented by the presenter; these methods are called from Retrofit's response callback,
     * not directly from fetchFeeInfo.
     */
    interface ModelCallback {
        /**
         * hàm quay về dữ liệu khi load phí
         *
         * @param listFeeInfos
         */
        void onFeeInfoLoaded(List<ListFeeInfo> listFeeInfos);

        /**
         * hàm quay về không có dữ liệu khi load phí
         */
        void onNoData();

        /**
         * hàm quay về chưa xác thực khi load phí
         */
        void onNotAuthenticated();
    }
}
