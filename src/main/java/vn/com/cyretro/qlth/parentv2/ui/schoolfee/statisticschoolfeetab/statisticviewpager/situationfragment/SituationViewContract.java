package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.situationfragment;

import java.util.List;

/**
 * Contract đối với View
 *
 */
public interface SituationViewContract {
    /**
     * Hiển thị danh sách dữ liệu thống kê học phí
     *
     * @param feeInfos Danh sách dữ liệu học phí cần thống kê
     */
    void showStatistics(List<Object> feeInfos);

    /**
     * Không tải được phiếu thu
     */
    void showLoadError();


    /**
     * Hiển thị danh sách phiếu thu của một học sinh
     *
     * @param feeInfos Danh sách phiếu thu cần hiển thị
     */
    void showFeeList(List<Object> feeInfos);

    /**
     * Token hết hạn, không được phép sử dụng ứng dụng
     */
    void showNotAuthenticated();
}
