package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews;

import java.util.List;

import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.predashboarh.PlanWeekByDate;

/**
 * Contract the preschool news screen implements: fee list, weekly plan, and the loading, error,
 * empty and refresh-complete states.
 */
public interface PreSchoolNewsView {

    /**
     * hien thi danh sach khoan thu
     *
     * @param listFeeInfos ListFeeInfo
     */
    void showFeeList(List<ListFeeInfo> listFeeInfos);

    /**
     * hiển thị kế hoạch tuần
     *
     * @param planWeekByDate PlanWeekByDate
     */
    void showPlanWeekByDate(PlanWeekByDate planWeekByDate);


    /**
     * Show loading
     *
     */
    void showLoading();

    /**
     * hide loading
     *
     */
    void hideLoading();


    /**
     * Hien thi loi
     */
    void showError();

    /**
     * Hien thi man hinh tuong trung
     *
     */
    void showEmptyState();

    /**
     * load xong swipe resh
     *
     */
    void onRefreshComplete();
}
