/*
 * Three independent load requests made by NewsFragment, whose results come back through the
 * NewsView callbacks.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news;

public interface NewsPresenter {
    void loadSchedule();

    void loadSchoolFee();

    void loadStudyInfo();
}
