/*
 * Connects the fragment and PreSchoolNewsModel in both directions. Each NewsActionListener method
 * builds one request from the student id and school year cached in MISACache and starts one model
 * call: showLoading fetches fees, hideLoading health, and showEmptyState the week plan. Model
 * callbacks are forwarded to PreSchoolNewsView methods, again under names unrelated to their
 * roles. The class adds no state besides companyCode.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.predashboarh.PlanWeekByDate;
import vn.com.cyretro.qlth.entities.predashboarh.RequestPlanWeekByDate;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class PreSchoolNewsPresenterImpl extends BasePresenter implements NewsActionListener, PreSchoolNewsModel.PreSchoolNewsModelCallback {
    /**
     * Read once from MISACache when the presenter is built, and sent with the fee and health
     * requests only.
     */
    String companyCode = MISACache.getInstance().getString("CompanyCode");

    public PreSchoolNewsPresenterImpl(PreSchoolNewsView preSchoolNewsView) {
        super(preSchoolNewsView);
    }

    @Override
    public ContextHolder createModel() {
        return createPreSchoolNewsModel();
    }

    public PreSchoolNewsModel createPreSchoolNewsModel() {
        return new PreSchoolNewsModel(this);
    }

    @Override
    public void showLoading() {
        RequestSchoolYearAndStudentID requestGetStudentFeeInfo = new RequestSchoolYearAndStudentID();
        requestGetStudentFeeInfo.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
        requestGetStudentFeeInfo.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
        ((PreSchoolNewsModel) model).getStudentFeeInfo(requestGetStudentFeeInfo,companyCode);
    }

    @Override
    public void hideLoading() {
        try {
            RequestSchoolYearAndStudentID requestGetStudentHealthInfo_forParent = new RequestSchoolYearAndStudentID();
            requestGetStudentHealthInfo_forParent.setCurrentDate(new Date());
            requestGetStudentHealthInfo_forParent.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            requestGetStudentHealthInfo_forParent.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            ((PreSchoolNewsModel) model).getStudentHealthInfo(requestGetStudentHealthInfo_forParent,companyCode);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewPresenter getDataHealth");
        }
    }

    @Override
    public void showEmptyState() {
        try {
            RequestPlanWeekByDate item = new RequestPlanWeekByDate();
            item.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            ((PreSchoolNewsModel) model).getWeekPlanByDate(item);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewPresenter getWeekPlanByDate");
        }
    }

    @Override
    public void onFeeLoaded(List<ListFeeInfo> list) {
        try {
            ((PreSchoolNewsView) view).showFeeList(list);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsPresenter onGetSchooFeeSuccess");
        }
    }

    @Override
    public void onFeeFailed() {
        ((PreSchoolNewsView) view).showLoading();
    }

    @Override
    public void onHealthLoaded() {
        try {
            ((PreSchoolNewsView) view).hideLoading();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewPresenter onGetDataHealthSuccess");
        }
    }

    @Override
    public void onHealthFailed() {
        try {
            ((PreSchoolNewsView) view).showError();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewPresenter onGetDataHealthFail");
        }
    }

    @Override
    public void onNotAuthenticated() {
        try {
            ((PreSchoolNewsView) view).showEmptyState();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewPresenter onNotAuthenticated");
        }
    }

    @Override
    public void onWeekPlanLoaded(PlanWeekByDate planWeekByDate) {
        try {
            ((PreSchoolNewsView) view).showPlanWeekByDate(planWeekByDate);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewPresenter onGetWeekPlanByDateSuccess");
        }
    }

    @Override
    public void onWeekPlanFailed() {
        try {
            ((PreSchoolNewsView) view).onRefreshComplete();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewPresenter onGetWeekPlanFail");
        }
    }
}
