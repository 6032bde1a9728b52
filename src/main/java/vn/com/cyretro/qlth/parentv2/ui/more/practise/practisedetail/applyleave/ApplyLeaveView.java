/*
 * Callbacks the leave-request presenter makes into its screen: loading state, success, logout, and
 * errors for a day or a date range that is already attended or falls on a holiday.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.applyleave;

import java.util.Date;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

/**
 * Màn hình xin nghỉ học, do ApplyLeavePresenter điều khiển
 */
public interface ApplyLeaveView extends BaseView {
    void showLoading();

    void hideLoading();

    void logoutUser();

    void onLeaveSuccess();

    void showDayAttendedError(Date date);

    void showRangeAttendedError(Date fromDate, Date toDate);

    void showHolidayError(Date date);

    void showRangeHolidayError(Date fromDate, Date toDate);

    void showLoginError();

    void showConnectionError();
}
