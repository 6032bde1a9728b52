package vn.com.cyretro.qlth.timetable;

/**
 * Marks the fragments that are one day's page of the timetable pager.
 */
public interface DayPage {
}
