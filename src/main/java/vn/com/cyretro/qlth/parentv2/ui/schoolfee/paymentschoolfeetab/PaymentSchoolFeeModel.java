/*
 * Fetches the student's fee information from the parent API and reports one of three outcomes to a
 * callback. getSchoolFee enqueues an asynchronous Retrofit call, and its response handler sorts
 * the reply into not-authenticated, success with a non-empty fee list, or failure. Every error
 * path after the call is enqueued, including a transport failure, ends in onGetSchoolFeeFail.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab;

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

public class PaymentSchoolFeeModel extends ContextHolder {
    /**
     * Receives every result; PaymentSchoolFeePresenter passes itself here from createModel.
     */
    private SchoolFeeModelCallback presenter;

    /**
     * onGetSchoolFeeSuccess is only called with a list holding at least one entry, so receivers
     * may read its last element.
     */
    interface SchoolFeeModelCallback {
        void onGetSchoolFeeSuccess(List<ListFeeInfo> responGetStudentFeeInfo_forParents);

        void onGetSchoolFeeFail();

        void onNotAuthenticated();
    }

    public PaymentSchoolFeeModel(SchoolFeeModelCallback callback) {
        this.presenter = callback;
    }

    public void getSchoolFee(RequestSchoolYearAndStudentID requestSchoolYearAndStudentID, String companyCode) {
        try {
            Call<ResponGetStudentFeeInfo_ForParent> reGetStudentFee = ParentStudentApiClient.getInstance().
                    getStudentFeeInfoForParent(requestSchoolYearAndStudentID, companyCode);
            // enqueue returns at once and the callbacks below run later, so callers cannot expect
            // data when getSchoolFee returns.
            reGetStudentFee.enqueue(new Callback<ResponGetStudentFeeInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetStudentFeeInfo_ForParent> call, Response<ResponGetStudentFeeInfo_ForParent> response) {
                    try {
                        if (response.body() != null) {
                            ResponGetStudentFeeInfo_ForParent responGetStudentFeeInfo_forParent = response.body();
                            // The error code is checked before the fee list, so a NotAuthenticated
                            // reply never reaches the success path even if it carries data. If
                            // getObjectResult returns null, the exception is caught below and
                            // reported as a failure.
                            if (!MISACommon.isNullOrEmpty(responGetStudentFeeInfo_forParent.getObjectResult().getErrorCode())
                                    && responGetStudentFeeInfo_forParent.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                                presenter.onNotAuthenticated();
                            } else {
                                List<ListFeeInfo> listFeeInfos = responGetStudentFeeInfo_forParent.getListFeeInfo();
                                // An empty or missing list counts as a failure, so the screen
                                // shows its empty state.
                                if (listFeeInfos != null && listFeeInfos.size() > 0) {
                                    presenter.onGetSchoolFeeSuccess(listFeeInfos);
                                } else {
                                    presenter.onGetSchoolFeeFail();
                                }
                            }
                        } else {
                            presenter.onGetSchoolFeeFail();
                        }
                    } catch (Exception e) {
                        // Exceptions while handling the response are logged and reported as a
                        // failure.
                        MISACommon.handleException(e, " ContactModel onResponse");
                        presenter.onGetSchoolFeeFail();
                    }
                }

                @Override
                public void onFailure(Call<ResponGetStudentFeeInfo_ForParent> call, Throwable t) {
                    presenter.onGetSchoolFeeFail();
                }
            });
        } catch (Exception ex) {
            // Only errors while building or enqueuing the call land here; no callback is invoked,
            // so the screen gets no result.
            MISACommon.handleException(ex, " PaymentSchoolFeeModel getDataSchoolFee");
        }
    }


}
