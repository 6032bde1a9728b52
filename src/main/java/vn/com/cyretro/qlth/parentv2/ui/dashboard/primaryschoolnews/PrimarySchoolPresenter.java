/*
 * Three independent load actions: timetable, study summary and school fee.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.primaryschoolnews;

public interface PrimarySchoolPresenter {
    void loadTimeTable();

    void loadStudy();

    void loadSchoolFee();

}
