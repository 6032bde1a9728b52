/*
 * Turns fee records into the statistics the situation view shows: the total amount paid and the
 * total remaining, as a pie-chart item followed by one row per slice. processFeeInfos works
 * synchronously on records the view already holds. reloadData asks SituationModel to fetch, and
 * the model's callbacks forward results, failures and expired sessions to the view. Fetched
 * records are also stored in MISAConstant.listFeeInfos, where the view reuses them on its next
 * fillData.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.situationfragment;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.schoolfee.ListStaticSchoolfee;
import vn.com.cyretro.qlth.entities.schoolfee.StatisticShoolfee;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

/**
 * lớp controller cho việc xử lý thống kê học phí
 */
public class SituationPresenter extends BasePresenter implements SituationPresenterContract, SituationModel.SituationModelCallback {
    /**
     * Result list reused across calls and cleared by buildStatistics and reloadData; the view
     * copies its contents into its own list.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Read from the cache once, when the presenter is built, so this instance does not see a later
     * change of the cached code.
     */
    String companyCode = MISACache.getInstance().getString("CompanyCode");

    public SituationPresenter(SituationViewContract view) {
        super(view);
    }

    @Override
    public ContextHolder createModel() {
        return newModel();
    }
    public SituationModel newModel()
    {
        return new SituationModel(this);
    }

    @Override
    public void processFeeInfos(List<ListFeeInfo> feeInfos) {
        try {
           buildStatistics(feeInfos);
           ((SituationViewContract)view).showStatistics(items);
        } catch (Exception e) {
            MISACommon.handleException(e, " RemainSchoolFeePresenter getReDataSchoolfee");
        }
    }

    private void buildStatistics(List<ListFeeInfo> schoolFees) {
        try {
            items.clear();
            // Example: two records paying 500000 and 300000, with 200000 and 0 remaining, give
            // total 800000 and LastTotal 200000. items then becomes the pie item holding both
            // entries, followed by the submitted and not-submitted rows, three elements in all.
            int total = 0;
            int LastTotal = 0;
            for (ListFeeInfo schooFee : schoolFees) {
                total += schooFee.getPaymentTotalAmount();
                LastTotal += schooFee.getRemainingTotalAmount();
            }
            List<StatisticShoolfee> statisticShoolfeeList = new ArrayList<>();

            statisticShoolfeeList.add(new StatisticShoolfee(context.getString(R.string.submited), total));
            statisticShoolfeeList.add(new StatisticShoolfee(context.getString(R.string.not_submited), LastTotal));
            ListStaticSchoolfee listStaticSchoolfee = new ListStaticSchoolfee();
            listStaticSchoolfee.setList(statisticShoolfeeList);
            items.add(listStaticSchoolfee);
            // Two entries were just added, so this test always holds.
            if (statisticShoolfeeList.size() > 0) {
                items.addAll(statisticShoolfeeList);
            }

        } catch (Exception e) {
            MISACommon.handleException(e, " RemainSchoolFeePresenter addDataToList");
        }
    }

    @Override
    public void reloadData() {
        try {
            items.clear();
            RequestSchoolYearAndStudentID requestSchoolYearAndStudentID = new RequestSchoolYearAndStudentID();
            // School year and student id are read from the cache on each call, so a refresh uses
            // the values cached at that moment.
            requestSchoolYearAndStudentID.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            requestSchoolYearAndStudentID.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            ((SituationModel)model).fetchFeeInfo(requestSchoolYearAndStudentID, companyCode);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " SituationPresenter getReDataSchoolfee");
        }
    }

    @Override
    public void onFeeInfoLoaded(List<ListFeeInfo> feeInfos) {
        try {

            // The model calls this only with a non-empty list, so the view is normally updated.
            // The assignment below runs whether or not the list is empty.
            if (feeInfos.size() > 0) {
                buildStatistics(feeInfos);
                ((SituationViewContract) view).showFeeList(items);
            }
            MISAConstant.listFeeInfos = feeInfos;
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RemainSchoolFeePresenter onGetSchooFeeSuccess");
        }
    }

    @Override
    public void onLoadFailed() {
        ((SituationViewContract) view).showLoadError();
    }

    @Override
    public void onNotAuthenticated() {
        ((SituationViewContract) view).showNotAuthenticated();
    }
}
