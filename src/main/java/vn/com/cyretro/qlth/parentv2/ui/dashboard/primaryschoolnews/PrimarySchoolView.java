/*
 * Display callbacks for fees, schedule and study items, plus a loading indicator. Empty states
 * come in three separate calls: showEmpty, showTimeTableEmpty and showEmptyStudy.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.primaryschoolnews;

import java.util.List;

import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.Schedule;
import vn.com.cyretro.qlth.entities.premarydashboard.PrimaryStudy;

public interface PrimarySchoolView {
    void showFeeInfo(List<ListFeeInfo> feeInfo);

    void showSchedule(Schedule tkbModel);

    void showEmpty();

    void showStudyInfo(List<PrimaryStudy> arrayList);

    void showLoading();

    void hideLoading();

    void showTimeTableEmpty();

    void showEmptyStudy();
}
