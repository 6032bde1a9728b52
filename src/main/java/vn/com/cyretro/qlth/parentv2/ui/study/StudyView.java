/*
 * Callbacks the marks presenter uses to drive the screen: semester data, loading, no-data and
 * error states, hiding content, and a not-authenticated signal.
 */
package vn.com.cyretro.qlth.parentv2.ui.study;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;
import vn.com.cyretro.qlth.parentv2.ui.study.point.StudyData;

/**
 * Màn hình điểm của StudyActivity, do StudyPresenter điều khiển
 */
public interface StudyView extends BaseView {
    void showSemesterData(StudyData studyData);

    void showLoading();

    void hideLoading();

    void showNoData();

    void hideNoData();

    void showError();

    void hideContent();

    void onNotAuthenticated();
}
