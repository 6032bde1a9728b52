/*
 * Turns fee records into the rows the fee screen shows and drives the FeeModel fetch. loadFees
 * clears the row list and queues a request built from the cached school year, student ID and
 * company code. The model answers through onSuccess, onEmpty or onNotAuthenticated, and each
 * forwards to the FeeView. reloadFees builds rows from records already in hand without any
 * request. Successful fetches are stored in MISAConstant.listFeeInfos, which the screen reads to
 * choose between the two paths.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.ListFeeInvoiceDetail;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.schoolfee.ListStaticSchoolfee;
import vn.com.cyretro.qlth.entities.schoolfee.StatisticShoolfee;
import vn.com.cyretro.qlth.entities.schoolfee.SumStatisticSchoolfee;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class FeePresenterImpl extends BasePresenter implements FeeModel.FeeModelCallback, FeePresenter {
    /**
     * Read once when the presenter is created, so a company code cached later is not seen by this
     * instance.
     */
    String companyCode = MISACache.getInstance().getString("CompanyCode");
    /**
     * Row list handed to the view; buildStatistics appends to it, and only loadFees clears it.
     */
    private List<Object> items = new ArrayList<>();

    public FeePresenterImpl(FeeView view) {
        super(view);
    }

    @Override
    public ContextHolder createModel() {
        return newModel();
    }

    public FeeModel newModel() {
        return new FeeModel(this);
    }

    @Override
    public void reloadFees(List<ListFeeInfo> listFeeInfos) {
        try{
            buildStatistics(listFeeInfos);
            ((FeeView) view).onReDataLoaded(items);
        }
        catch (Exception e)
        {
            MISACommon.handleException(e," RemainSchoolFeePresenter getReDataSchoolfee");
        }
    }

    @Override
    public void loadFees() {
        try {
            items.clear();
            RequestSchoolYearAndStudentID schoolYearAndStudentID = new RequestSchoolYearAndStudentID();
            schoolYearAndStudentID.setSchoolYear( MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            String id = MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR);
            schoolYearAndStudentID.setStudentID(id);
            ((FeeModel) model).loadSchoolFee(schoolYearAndStudentID, companyCode);
        }
        catch (Exception e)
        {
            MISACommon.handleException(e," SituationPresenter getReDataSchoolfee");
        }
    }

    /**
     * Sums paid amounts per fee category name, matching names after trimming, and separately adds
     * up each record's payment total. Records that are null or have no invoice details are skipped
     * entirely, their total included, and details with an amount of 0 or less are ignored.
     * Example: details Tuition 100 and Meal 50 in one record and "Tuition " 30 in another give
     * Tuition 130 and Meal 50. Rows are appended as one summary row holding the whole category
     * list, then each category row, then a total row only when the total is above zero.
     */
    private void buildStatistics(List<ListFeeInfo> data) {
        try{
            List<StatisticShoolfee> statisticShoolfees = new ArrayList<>();
            int total = 0;
            for (ListFeeInfo item : data) {
                if (item == null||item.getListFeeInvoiceDetail().size()==0)
                    continue;
                double totalTmp = item.getPaymentTotalAmount();
                for (ListFeeInvoiceDetail fcd : item.getListFeeInvoiceDetail()) {
                    if(fcd.getPaymentAmount()>0)
                    {
                        if(statisticShoolfees.size()==0)
                        {
                            statisticShoolfees.add(new StatisticShoolfee(fcd.getFeeCategoryName(), fcd.getPaymentAmount()));
                            continue;
                        }
                        // isExist stays true when no existing category matched, and that is the
                        // case in which a new category is added.
                        boolean isExist = true;
                        for (StatisticShoolfee fce : statisticShoolfees) {
                            if (fce.getLabel().trim().equals(fcd.getFeeCategoryName().trim())) {
                                fce.setValue(fce.getValue() + fcd.getPaymentAmount());
                                isExist = false;
                                break;
                            }
                        }
                        if (isExist)
                            statisticShoolfees.add(new StatisticShoolfee(fcd.getFeeCategoryName(), fcd.getPaymentAmount()));
                    }
                }
                total += totalTmp;
            }
            if(statisticShoolfees.size()>0)
            {
                ListStaticSchoolfee listStaticSchoolfee = new ListStaticSchoolfee();
                listStaticSchoolfee.setList(statisticShoolfees);
                items.add(listStaticSchoolfee);
                items.addAll(statisticShoolfees);
            }
            if(total>0)
            {
                SumStatisticSchoolfee sumStatisticSchoolfee = new SumStatisticSchoolfee(context.getString(R.string.sum_money_fee),total);
                items.add(sumStatisticSchoolfee );
            }

        }
        catch (Exception e)
        {
            MISACommon.handleException(e," RemainSchoolFeePresenter addDataToList");
        }
    }

    @Override
    public void onSuccess(List<ListFeeInfo> listFeeInfos) {
        try {
            // If every amount is zero, no rows are built and the view receives an empty list, so
            // it shows its empty state. The list is cached in MISAConstant.listFeeInfos either
            // way, for later reloadFees calls.
            if(listFeeInfos.size()>0)
            {
                buildStatistics(listFeeInfos);
                ((FeeView) view).onFeesLoaded(items);
            }
            MISAConstant.listFeeInfos = listFeeInfos;
        }
        catch (Exception e)
        {
            MISACommon.handleException(e," FeePresenter onGetSchooFeeSuccess");
        }
    }

    /**
     * An empty list, a missing body and a network failure all arrive here.
     */
    @Override
    public void onEmpty() {
        ((FeeView) view).onFeesFailed();
    }

    @Override
    public void onNotAuthenticated() {
        ((FeeView) view).onNotAuthenticated();
    }
}
