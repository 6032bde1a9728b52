/*
 * Turns fee responses into flat adapter rows and hands them to the screen. loadSchoolFee clears
 * the row list and asks the model for the fee list of the cached student and school year. The
 * model's success callback marks the last fee info, builds rows and caches the raw list in
 * MISAConstant.listFeeInfos, while reloadFeeInfo builds rows from that cached list without a
 * request. Failure and sign-out results are forwarded to the view unchanged.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ItemDataSchoolFee;
import vn.com.cyretro.qlth.entities.ItemTitleSchoolFee;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.ListFeeInvoiceDetail;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;

public class PaymentSchoolFeePresenter extends BasePresenter<PaymentSchoolFeeView, PaymentSchoolFeeModel>
        implements SchoolFeePresenterContract, PaymentSchoolFeeModel.SchoolFeeModelCallback {
    /**
     * Read once in the constructor and sent with every request.
     */
    String companyCode;
    /**
     * Rows built here and passed by reference to the view, which copies them into its own list.
     */
    private List<Object> items = new ArrayList<>();


    public PaymentSchoolFeePresenter(PaymentSchoolFeeView view) {
        super(view);
        companyCode = MISACache.getInstance().getString("CompanyCode");
    }

    @Override
    public PaymentSchoolFeeModel createModel() {
        return new PaymentSchoolFeeModel(this);
    }

    @Override
    public void loadSchoolFee() {
        try {
            // Clearing first keeps rows from an earlier response out of the new one.
            items.clear();
            RequestSchoolYearAndStudentID requestSchoolYearAndStudentID = new RequestSchoolYearAndStudentID();
            // School year and student are read from the cache at call time, so a change of student
            // takes effect on the next load.
            requestSchoolYearAndStudentID.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            requestSchoolYearAndStudentID.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            model.getSchoolFee(requestSchoolYearAndStudentID, companyCode);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PaymentSchoolFeePresenter getDataSchoolFee");
        }
    }

    //Kiểm tra phiếu cần hiển thị
    @Override
    public void reloadFeeInfo(List<ListFeeInfo> listFeeInfos) {
        try {
            // The view is told even when the list is empty, so it can show its empty message.
            if (listFeeInfos.size() > 0) {
                addDataToList(listFeeInfos);
            }
            view.showReloadedFeeData(listFeeInfos, items);
        } catch (Exception e) {
            try {
                MISACommon.handleException(e, " RemainSchoolFeePresenter getReDataSchoolfee");
            } catch (Exception ex) {
                MISACommon.handleException(ex, " PaymentSchoolFeePresenter getReDataSchoolfee");
            }
        }
    }

    private void addDataToList(List<ListFeeInfo> listFeeInfos) {
        try {
            // Each period with a payment total above zero adds a title row, then one row per
            // invoice line whose payment amount is above zero, then the fee info itself. Example:
            // a period with total 500 and lines A 300, B 0, C 200 adds title, A, C and the info,
            // with C marked as last.
            for (ListFeeInfo listFeeInfo : listFeeInfos) {
                if (listFeeInfo.getPaymentTotalAmount() > 0) {
                    ItemTitleSchoolFee titleSchoolFee = new ItemTitleSchoolFee(listFeeInfo.getFeePeriodName());
                    items.add(titleSchoolFee);
                    List<ListFeeInvoiceDetail> feeInvoiceDetails = listFeeInfo.getListFeeInvoiceDetail();
                    if (feeInvoiceDetails != null && feeInvoiceDetails.size() > 0) {
                        for (int i = 0; i < feeInvoiceDetails.size(); i++) {
                            if (feeInvoiceDetails.get(i).getPaymentAmount() > 0) {
                                ItemDataSchoolFee dataSchoolFee = new ItemDataSchoolFee(feeInvoiceDetails.get(i).getFeeCategoryName(),
                                        feeInvoiceDetails.get(i).getPaymentAmount());
                                items.add(dataSchoolFee);
                            }
                        }
                        // A period with no paid line adds no fee row, so the last row is its title.
                        if (items.get(items.size() - 1) instanceof ItemDataSchoolFee) {
                            ItemDataSchoolFee dataSchoolFeelast = (ItemDataSchoolFee) items.get(items.size() - 1);
                            dataSchoolFeelast.setLastItem(true);
                        }
                    }
                    items.add(listFeeInfo);
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " RemainSchoolFeePresenter addDataToList");
        }
    }

    //Lấy dữ liệu phiếu thu
    @Override
    public void onGetSchoolFeeSuccess(List<ListFeeInfo> listFeeInfos) {
        try {
            if (listFeeInfos.size() > 0) {
                // The last fee info is flagged before rows are built, so its row is the one marked
                // last.
                ListFeeInfo feeInfo = listFeeInfos.get(listFeeInfos.size() - 1);
                feeInfo.setLastItem(true);
                addDataToList(listFeeInfos);
                view.showFeeData(listFeeInfos, items);
            }
            // Cached so the fragment's fillData can rebuild rows from it next time without a
            // request.
            MISAConstant.listFeeInfos = listFeeInfos;
        } catch (Exception e) {
            MISACommon.handleException(e, " RemainSchoolFeePresenter onGetSchooFeeSuccess");
        }
    }

    @Override
    public void onGetSchoolFeeFail() {
        view.showEmptyData();
    }

    @Override
    public void onNotAuthenticated() {
        view.showNotAuthenticated();
    }
}
