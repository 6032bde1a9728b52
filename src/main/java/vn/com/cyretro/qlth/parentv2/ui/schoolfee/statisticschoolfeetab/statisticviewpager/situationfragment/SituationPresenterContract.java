package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.situationfragment;

import java.util.List;

import vn.com.cyretro.qlth.entities.ListFeeInfo;

/**
 * Contract đối với presenter
 */
public interface SituationPresenterContract {
    /**
     * Xử lý danh sách dữ liệu phiếu thu học phí của 1 học sinh
     *
     * @param feeInfos Danh sách dữ liệu
     */
    void processFeeInfos(List<ListFeeInfo> feeInfos);

    /**
     * Tải lại danh sách
     */
    void reloadData();
}
