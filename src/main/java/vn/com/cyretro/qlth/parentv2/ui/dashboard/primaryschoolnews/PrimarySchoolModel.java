/*
 * Sends three independent asynchronous Retrofit requests through the ParentStudentApiClient
 * singleton: fee info, timetable and a study summary. Each result is passed to the Callback given
 * in the constructor. enqueue returns at once, and results arrive later in onResponse or
 * onFailure. The only state the three methods share is the callback, so they can be called in any
 * order and their replies can come back in any order. Each reply is checked for the
 * "NotAuthenticated" error code before its data is read.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.primaryschoolnews;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.RequestTHSummary;
import vn.com.cyretro.qlth.entities.ResponGetStudentFeeInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetTimeTableInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.TimeTable;
import vn.com.cyretro.qlth.entities.premarydashboard.DataPrimaryStudy;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

/**
 * Requests fee, timetable and study summary data from ParentStudentApiClient and reports each
 * outcome to the Callback. Each path ends in exactly one callback, unless an exception is caught,
 * in which case only handleException runs.
 */
public class PrimarySchoolModel extends ContextHolder {
    /**
     * Receives every outcome of the three requests. It is set only in the constructor.
     */
    private PrimarySchoolModel.Callback presenter;

    public PrimarySchoolModel(PrimarySchoolModel.Callback presenter) {
        this.presenter = presenter;
    }

    /**
     * NotAuthenticated takes precedence over any fee list. A null response.body(), a null or empty
     * list, and a failed call all end in onFeeEmpty.
     */
    public void getSchoolFee(RequestSchoolYearAndStudentID requestSchoolYearAndStudentID, String companyCode){
        try {
            // The outer try catches only errors raised while building or queueing the call. The
            // response is handled later, inside its own try.
            ParentStudentApiClient.getInstance().getStudentFeeInfoForParent(requestSchoolYearAndStudentID,companyCode).enqueue(new retrofit2.Callback<ResponGetStudentFeeInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetStudentFeeInfo_ForParent> call, Response<ResponGetStudentFeeInfo_ForParent> response) {
                    try {
                        if(response.body() != null){
                            ResponGetStudentFeeInfo_ForParent responGetStudentFeeInfo_forParent = response.body();
                            // isNullOrEmpty runs first, so equals is called only on a non-empty
                            // code. A null getObjectResult() throws here and is caught below.
                            if (!MISACommon.isNullOrEmpty(responGetStudentFeeInfo_forParent.getObjectResult().getErrorCode()) && responGetStudentFeeInfo_forParent.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                                presenter.onNotAuthenticated();
                            }else {
                                List<ListFeeInfo> listFeeInfo = responGetStudentFeeInfo_forParent.getListFeeInfo();
                                if(listFeeInfo != null && listFeeInfo.size() > 0){
                                    presenter.onFeeLoaded(listFeeInfo);
                                }else {
                                    presenter.onFeeEmpty();
                                }
                            }
                        }else{
                            presenter.onFeeEmpty();
                        }
                    }catch (Exception e){
                        MISACommon.handleException(e, " ContactModel onResponse");
                    }
                }

                @Override
                public void onFailure(Call<ResponGetStudentFeeInfo_ForParent> call, Throwable t) {
                    // A network or conversion failure is reported the same way as "no fees", so
                    // the caller cannot tell the two apart.
                    presenter.onFeeEmpty();
                }
            });
        }catch (Exception e){
            MISACommon.handleException(e, " NewsModel getDataSchoolFee");
        }
    }

    /**
     * Follows the same pattern as getSchoolFee. NotAuthenticated takes precedence, and a null
     * body, a null or empty timetable list, or a failed call all end in onTimeTableEmpty.
     */
    public void getTimeTableInfo(RequestSchoolYearAndStudentID requestSchoolYearAndStudentID, String companyCode){
        try {
            ParentStudentApiClient.getInstance().getTimeTableInfoForParent(requestSchoolYearAndStudentID,companyCode).enqueue(new retrofit2.Callback<ResponGetTimeTableInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetTimeTableInfo_ForParent> call, Response<ResponGetTimeTableInfo_ForParent> response) {
                    try {
                        if(response.body() != null){
                            ResponGetTimeTableInfo_ForParent responGetTimeTableInfo_forParent = response.body();
                            if (!MISACommon.isNullOrEmpty(responGetTimeTableInfo_forParent.getObjectResult().getErrorCode()) && responGetTimeTableInfo_forParent.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                                presenter.onNotAuthenticated();
                            }else {
                                List<TimeTable> timeTables = responGetTimeTableInfo_forParent.getTimeTable();
                                if(timeTables != null && timeTables.size() > 0){
                                    presenter.onTimeTableLoaded(timeTables);
                                }else {
                                    presenter.onTimeTableEmpty();
                                }
                            }
                        }else{
                            presenter.onTimeTableEmpty();
                        }
                    }catch (Exception e){
                        MISACommon.handleException(e, " ContactModel onResponse");
                    }
                }

                @Override
                public void onFailure(Call<ResponGetTimeTableInfo_ForParent> call, Throwable t) {
                    // A failed call shows up as an empty timetable.
                    presenter.onTimeTableEmpty();
                }
            });
        }catch (Exception e){
            MISACommon.handleException(e, " NewsModel getTimeTableInfo_ForParent");
        }
    }

    /**
     * Unlike the other two requests, this one reads the error code from the ResponseResult itself
     * rather than from a nested getObjectResult().
     */
    public void getDataStudy(RequestTHSummary studySummaryForDashBoardModel, String companyCode){
        try {
            ParentStudentApiClient.getInstance().getTHSummaryForDashboard(studySummaryForDashBoardModel,companyCode).enqueue(new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    try {
                        if(response != null){
                            ResponseResult responseResult = response.body();
                            if(responseResult != null){
                                if (!MISACommon.isNullOrEmpty(responseResult.getErrorCode()) && responseResult.getErrorCode().equals("NotAuthenticated")) {
                                    presenter.onNotAuthenticated();
                                }else if(responseResult.getResultValue() != null){
                                    // The result value is turned back into text with toString and
                                    // parsed by the Gson from GsonHelper.createWcfGson(). A parse
                                    // error goes to the catch, and no callback runs.
                                    DataPrimaryStudy dataPrimaryStudy = GsonHelper.createWcfGson().fromJson(responseResult.getResultValue().toString(), DataPrimaryStudy.class);
                                    // Gson's fromJson returns null for empty input, so that case
                                    // is reported as onStudyEmpty.
                                    if(dataPrimaryStudy != null){
                                        presenter.onStudyLoaded(dataPrimaryStudy);
                                    }else presenter.onStudyEmpty();
                                }else presenter.onStudyEmpty();
                            }else {
                                presenter.onStudyEmpty();
                            }
                        }else {
                            presenter.onStudyEmpty();
                        }
                    }catch (Exception e){
                        MISACommon.handleException(e, " ContactModel onResponse");
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    // A failed call shows up as an empty study summary.
                    presenter.onStudyEmpty();
                }
            });
        }catch (Exception e){
            MISACommon.handleException(e, " PremarySchoolNewModel getDataStudy");
        }
    }

    /**
     * Implemented by whoever creates the model. Each request produces one of its loaded or empty
     * pair, and onNotAuthenticated is shared by all three requests.
     */
    interface Callback{
        void onFeeEmpty();

        void onFeeLoaded(List<ListFeeInfo> entities);

        void onTimeTableEmpty();

        void onTimeTableLoaded(List<TimeTable> timeTables);

        void onStudyEmpty();

        void onStudyLoaded(DataPrimaryStudy dataPrimaryStudy);

        void onNotAuthenticated();
    }
}
