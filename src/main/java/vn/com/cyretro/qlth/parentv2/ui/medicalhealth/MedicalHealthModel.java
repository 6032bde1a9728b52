/*
 * Fetches a student's health data for a school year from the parent-student API and reports the
 * result to a HealthInfoCallback, which here is the presenter. The request runs asynchronously
 * through Retrofit's enqueue, so the callbacks arrive later. A successful body is stored in the
 * static MISAConstant.responGetStudentHealthInfo_forParent before the callback runs, which lets
 * later loads rebuild the list without a request.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.CheckPeriodDetail;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetStudentHealthInfo_ForParent;
import vn.com.cyretro.qlth.model.HealthIncident;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

public class MedicalHealthModel extends ContextHolder {

    private HealthInfoCallback listener;

    interface HealthInfoCallback {
        void onHealthInfoLoaded(List<CheckPeriodDetail> healthInfo, List<HealthIncident> listHealthInfo);

        void onLoadFailed();

        void onNotAuthenticated();
    }

    public MedicalHealthModel(HealthInfoCallback listener) {
        this.listener = listener;
    }

    /**
     * get student health info
     */
    public void getStudentHealthInfo(RequestSchoolYearAndStudentID request, String companyCode) {
        try {
            ParentStudentApiClient.getInstance().getStudentHealthInfoForParent(request, companyCode).enqueue(new Callback<ResponGetStudentHealthInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetStudentHealthInfo_ForParent> call, Response<ResponGetStudentHealthInfo_ForParent> response) {
                    try {
                        if (response != null && response.body() != null) {
                            ResponGetStudentHealthInfo_ForParent responGetStudentHealthInfo_forParent = response.body();
                            // An error code of NotAuthenticated wins over any data in the body,
                            // and the response is then not cached. Any other error code, or an
                            // empty one, is treated as success.
                            if (!MISACommon.isNullOrEmpty(responGetStudentHealthInfo_forParent.getObjectResult().getErrorCode())
                                    && responGetStudentHealthInfo_forParent.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                                listener.onNotAuthenticated();
                            } else {
                                // Cached before the callback, so the next network request happens
                                // only after a refresh clears this field.
                                MISAConstant.responGetStudentHealthInfo_forParent = responGetStudentHealthInfo_forParent;
                                List<CheckPeriodDetail> checkPeriodDetails = new ArrayList<>();
                                List<HealthIncident> healthIncidents = new ArrayList<>();
                                // Null lists from the server become empty lists, so the presenter
                                // always gets non-null lists and can build its empty-state rows.
                                List<CheckPeriodDetail> healthInfo = responGetStudentHealthInfo_forParent.getCheckPeriodDetail() != null ? responGetStudentHealthInfo_forParent.getCheckPeriodDetail() : checkPeriodDetails;
                                List<HealthIncident> listHealthInfo = responGetStudentHealthInfo_forParent.getHealthIncident() != null ? responGetStudentHealthInfo_forParent.getHealthIncident() : healthIncidents;
                                listener.onHealthInfoLoaded(healthInfo, listHealthInfo);
                            }
                        } else {
                            // A null response or body counts as a failed load.
                            listener.onLoadFailed();
                        }
                    } catch (Exception e) {
                        // Any exception while reading the body, such as a missing object result,
                        // is logged and reported as a failed load.
                        MISACommon.handleException(e);
                        listener.onLoadFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponGetStudentHealthInfo_ForParent> call, Throwable t) {
                    // Network or conversion failures from Retrofit end here and are reported the
                    // same way as an empty body.
                    listener.onLoadFailed();
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, " MedicalHealthModel getStudentHealthInfo_ForParent");
        }
    }
}
