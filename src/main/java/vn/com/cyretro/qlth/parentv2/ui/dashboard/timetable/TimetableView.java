/*
 * Contract with no methods, implemented by TimetableActivity for TimetablePresenter.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.timetable;

public interface TimetableView {

}
