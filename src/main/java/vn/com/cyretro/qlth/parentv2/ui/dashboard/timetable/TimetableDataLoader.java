/*
 * Builds timetable rows for the student id stored in MISACache. The TimeTable entries that
 * MISACommon.getTimeTable returns are sorted by day. Then, for each day 2 through 7, every entry
 * of that day is copied into a slot of that day's row chosen by its section (1 to 5) and time (1
 * goes to the S setter, any other value to C). TimetablePresenter calls this, and
 * TimetableActivity shows the result.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.timetable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.TimeTable;
import vn.com.cyretro.qlth.entities.TimetableByDay;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class TimetableDataLoader extends ContextHolder {

    /**
     * Never returns null. It returns an empty list when no entries exist, and on an exception it
     * returns whatever rows were added before the failure.
     */
    public List<TimetableByDay> buildTimetableByDay() {
        List<TimetableByDay> lstTimetable = new ArrayList<>();
        try {
            // The id is read from the cache on every call, so the rows follow whichever id was
            // stored last.
            String idInfor = MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR);
            List<TimeTable> listTime = MISACommon.getTimeTable(idInfor);
            if (listTime != null && listTime.size() > 0) {
                // sort danh sách thời khóa biểu theo ngày
                Collections.sort(listTime, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByDay((TimeTable) o1, (TimeTable) o2);
                    }

                    public int compareByDay(TimeTable o1, TimeTable o2) {
                        return o1.getDay() - o2.getDay();
                    }

                });

                // When entries exist, exactly six rows are created, for days 2 through 7, even for
                // days without entries. Entries with any other day value are never copied.
                for (int i = 0; i < 6; i++) {
                    lstTimetable.add(new TimetableByDay());
                    lstTimetable.get(i).setDay(i + 2);
                    for (int j = 0; j < listTime.size(); j++) {
                        if (lstTimetable.get(i).getDay() == listTime.get(j).getDay()) {
                            // Example: an entry with day 3, section 2 and time 1 lands in row 1
                            // through setSection2S. A later entry with the same day, section and
                            // time replaces it. Sections outside 1 to 5 fall to default and are
                            // dropped.
                            switch (listTime.get(j).getSection()) {
                                case 1:
                                    // Only time 1 selects the S setter, and 0, 2 or any other
                                    // value goes to C.
                                    if (listTime.get(j).getTime() == 1) {
                                        lstTimetable.get(i).setSection1S(listTime.get(j).getSubjectName());
                                    } else {
                                        lstTimetable.get(i).setSection1C(listTime.get(j).getSubjectName());
                                    }
                                    break;
                                case 2:
                                    if (listTime.get(j).getTime() == 1) {
                                        lstTimetable.get(i).setSection2S(listTime.get(j).getSubjectName());
                                    } else {
                                        lstTimetable.get(i).setSection2C(listTime.get(j).getSubjectName());
                                    }
                                    break;
                                case 3:
                                    if (listTime.get(j).getTime() == 1) {
                                        lstTimetable.get(i).setSection3S(listTime.get(j).getSubjectName());
                                    } else {
                                        lstTimetable.get(i).setSection3C(listTime.get(j).getSubjectName());
                                    }
                                    break;
                                case 4:
                                    if (listTime.get(j).getTime() == 1) {
                                        lstTimetable.get(i).setSection4S(listTime.get(j).getSubjectName());
                                    } else {
                                        lstTimetable.get(i).setSection4C(listTime.get(j).getSubjectName());
                                    }
                                    break;
                                case 5:
                                    if (listTime.get(j).getTime() == 1) {
                                        lstTimetable.get(i).setSection5S(listTime.get(j).getSubjectName());
                                    } else {
                                        lstTimetable.get(i).setSection5C(listTime.get(j).getSubjectName());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The exception is caught here, so callers get a possibly partial list instead of an
            // exception.
            MISACommon.handleException(e);
        }
        return lstTimetable;
    }

}
