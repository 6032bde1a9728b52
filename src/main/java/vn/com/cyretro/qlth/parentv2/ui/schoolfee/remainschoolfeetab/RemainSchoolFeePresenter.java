/*
 * Turns the server's fee periods into the flat row list the remaining-fee screen shows. Each
 * period still owing money becomes a title row, one row per unpaid fee line and a total row.
 * loadSchoolFee sends a request through SchoolFeeModel, which answers through the ModelCallback
 * methods, while processSchoolFee builds rows from a list the caller already holds. Both paths
 * append to the same items list, which loadSchoolFee clears first, and then pass it to the view.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ItemDataSchoolFee;
import vn.com.cyretro.qlth.entities.ItemDataSumMoneySchoolfee;
import vn.com.cyretro.qlth.entities.ItemTitleSchoolFee;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.ListFeeInvoiceDetail;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class RemainSchoolFeePresenter extends BasePresenter
        implements SchoolFeePresenter, SchoolFeeModel.ModelCallback {

    /**
     * Filled by addDataToList and passed to the view by reference.
     */
    private List<Object> items;
    String companyCode;

    public RemainSchoolFeePresenter(SchoolFeeView view) {
        super(view);
        items = new ArrayList<>();
        // Read once per presenter, so a later change to the cached company code is not seen by
        // this instance.
        companyCode = MISACache.getInstance().getString("CompanyCode");
    }

    //Presenter

    @Override
    public ContextHolder createModel() {
        return newModel();
    }


    public SchoolFeeModel newModel() {
        return new SchoolFeeModel(this);
    }

    @Override
    public void loadSchoolFee() {
        // Clearing before the request keeps rows from an earlier load out of the new result.
        items.clear();
        RequestSchoolYearAndStudentID requestSchoolYearAndStudentID = new RequestSchoolYearAndStudentID();
        // School year and student id are read from the cache on each call, so a reload picks up a
        // changed student.
        requestSchoolYearAndStudentID.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
        requestSchoolYearAndStudentID.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
        ((SchoolFeeModel) model).fetchFeeInfo(requestSchoolYearAndStudentID, companyCode);
    }

    /**
     * hàm xử lí phí
     *
     * @param listFeeInfos
     */
    @Override
    public void processSchoolFee(List<ListFeeInfo> listFeeInfos) {
        try {

            // An empty list adds no rows but still reaches appendSchoolFee, whose checkData then
            // shows the empty-data text.
            if (listFeeInfos.size() > 0) {
                addDataToList(listFeeInfos);
            }
            ((SchoolFeeView) view).appendSchoolFee(listFeeInfos, items);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RemainSchoolFeePresenter getReDataSchoolfee");
        }
    }


    //thêm tiêu đề, khoản phí còn nợ và tổng tiền của từng kỳ vào danh sách
    private void addDataToList(List<ListFeeInfo> listFeeInfos) {
        try {
            for (ListFeeInfo item : listFeeInfos) {
                // Periods whose remaining total is zero or below are skipped, title included. A
                // period owing 700 with lines remaining 500, 0 and 200 yields a title, a 500 row,
                // a 200 row marked last, and a total row of 700. The total comes from the period,
                // not from summing its lines.
                if (item.getRemainingTotalAmount() > 0) {
                    ItemTitleSchoolFee itemTitleSchoolFee = new ItemTitleSchoolFee(item.getFeePeriodName());
                    items.add(itemTitleSchoolFee);
                    List<ListFeeInvoiceDetail> listFeeInvoiceDetail = item.getListFeeInvoiceDetail();
                    if (listFeeInvoiceDetail != null && listFeeInvoiceDetail.size() > 0) {
                        for (int i = 0; i < listFeeInvoiceDetail.size(); i++) {
                            if (listFeeInvoiceDetail.get(i).getRemainingAmount() > 0) {
                                ItemDataSchoolFee itemDataSchoolFee = new ItemDataSchoolFee(listFeeInvoiceDetail.get(i).getFeeCategoryName(),
                                        listFeeInvoiceDetail.get(i).getRemainingAmount());
                                items.add(itemDataSchoolFee);
                            }
                        }
                        // A period with no line still owed adds no fee row, so the last row is its title.
                        if (items.get(items.size() - 1) instanceof ItemDataSchoolFee)
                            ((ItemDataSchoolFee) items.get(items.size() - 1)).setLastItem(true);
                    }
                    ItemDataSumMoneySchoolfee itemDataSumMoneySchoolfee = new ItemDataSumMoneySchoolfee(item.getRemainingTotalAmount());
                    items.add(itemDataSumMoneySchoolfee);

                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RemainSchoolFeePresenter addDataToList");
        }
    }

    @Override
    public void onFeeInfoLoaded(List<ListFeeInfo> listFeeInfos) {
        try {
            if (listFeeInfos.size() > 0) {
                // Marks the final period of the server list before its rows are built.
                listFeeInfos.get(listFeeInfos.size() - 1).setLastItem(true);
                addDataToList(listFeeInfos);
                ((SchoolFeeView) view).showSchoolFee(listFeeInfos, items);
            }
            // Caching the list lets a later fillData rebuild the rows through processSchoolFee
            // with no request; in this code the model calls this method only with a non-empty
            // list.
            MISAConstant.listFeeInfos = listFeeInfos;
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RemainSchoolFeePresenter onGetSchooFeeSuccess");
        }
    }

    /**
     * A transport failure, empty body, empty list or error while reading the response all arrive
     * here and show the empty layout.
     */
    @Override
    public void onNoData() {
        ((SchoolFeeView) (view)).showEmpty();
    }

    @Override
    public void onNotAuthenticated() {
        try {
            ((SchoolFeeView) view).onNotAuthenticated();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RemainSchoolFeePresenter onNotAuthenticated");
        }
    }
}
