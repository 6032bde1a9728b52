/*
 * Callbacks through which the news screen receives results: one success and one failure method
 * each for the schedule, school fee and study loads, plus a not-authenticated signal.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news;

import java.util.List;

import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.Schedule;
import vn.com.cyretro.qlth.entities.TestMarksStudy;

public interface NewsView {
    void onNotAuthenticated();
    void onScheduleLoaded(Schedule schedule);
    void onScheduleFail();
    void onSchoolFeeLoaded(List<ListFeeInfo> listFeeInfos);
    void onSchoolFeeFail();
    void onStudyLoaded(List<TestMarksStudy> studyList);
    void onStudyFail();
}
