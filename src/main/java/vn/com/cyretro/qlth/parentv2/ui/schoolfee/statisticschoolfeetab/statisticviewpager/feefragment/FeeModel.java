/*
 * Fetches fee records for a student and school year through ParentStudentApiClient and reports the
 * outcome to a FeeModelCallback. The call is queued, so loadSchoolFee returns at once and at most
 * one callback method fires later; none fires if an exception is caught on the way. An error code
 * of NotAuthenticated takes precedence over any data, while an empty list, a missing body and a
 * network failure all end in onEmpty, so the caller cannot tell these apart.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment;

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

public class FeeModel extends ContextHolder {
    private FeeModelCallback callback;

    public FeeModel(FeeModelCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the presenter; onSuccess is only ever called with a non-null, non-empty list.
     */
    interface FeeModelCallback {
        void onSuccess(List<ListFeeInfo> data);
        void onEmpty();
        void onNotAuthenticated();
    }
    /**
     * Reports onEmpty when response.body() is null, as for a failed request.
     */
    public void loadSchoolFee(RequestSchoolYearAndStudentID studentAndSchoolIDs, String companyCode) {
        try {
            Call<ResponGetStudentFeeInfo_ForParent> call = ParentStudentApiClient.getInstance().getStudentFeeInfoForParent(studentAndSchoolIDs,companyCode);
            call.enqueue(new Callback<ResponGetStudentFeeInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetStudentFeeInfo_ForParent> call, Response<ResponGetStudentFeeInfo_ForParent> response) {
                    try {
                        if (response.body() != null) {
                            ResponGetStudentFeeInfo_ForParent data = response.body();
                            // Checked before the list, so an unauthenticated answer never reaches
                            // onSuccess; the return keeps the success or empty branch from also
                            // firing.
                            if(data.getObjectResult() != null && !MISACommon.isNullOrEmpty(data.getObjectResult().getErrorCode()) && data.getObjectResult().getErrorCode().equals("NotAuthenticated"))
                            {
                                callback.onNotAuthenticated();
                                return;
                            }
                            List<ListFeeInfo> listFeeInfo = data.getListFeeInfo();
                            if (listFeeInfo != null && listFeeInfo.size() > 0) {
                                callback.onSuccess(listFeeInfo);
                            } else {
                                callback.onEmpty();
                            }
                        } else {
                            callback.onEmpty();
                        }
                    } catch (Exception e) {
                        // Exceptions thrown by the callbacks, including view code they reach, are
                        // caught here and passed to handleException.
                        MISACommon.handleException(e, " ContactModel onResponse");
                    }
                }

                @Override
                public void onFailure(Call<ResponGetStudentFeeInfo_ForParent> call, Throwable t) {
                    callback.onEmpty();
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, " SituationModel getDataSchoolFee");
        }
    }
}
