package vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab;

import java.util.List;

import vn.com.cyretro.qlth.entities.ListFeeInfo;

/**
 * Implemented by RemainSchoolFeeFragment. items is the flat row list of period titles, fee rows
 * and period totals.
 */
public interface SchoolFeeView {
    /**
     * hàm hiện dữ liệu ra
     *
     * @param listFeeInfos
     * @param items
     */
    void showSchoolFee(List<ListFeeInfo> listFeeInfos, List<Object> items);

    /**
     * hàm hiện empty
     */
    void showEmpty();

    /**
     * hàm hiện dữ liệu
     *
     * @param listFeeInfos
     * @param items
     */
    void appendSchoolFee(List<ListFeeInfo> listFeeInfos, List<Object> items);

    /**
     * hàm hiện ra chưa xác thực
     */
    void onNotAuthenticated();
}
