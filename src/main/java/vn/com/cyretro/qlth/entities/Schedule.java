/*
 * Groups a list of per-day timetables with an integer schedule type. The list is held by
 * reference, so changes made through getTimeTableList, or by the caller after construction, are
 * seen by this object.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class Schedule {
    private int typeSchedule;
    private List<ScheduleByDay> timeTableList ;

    public Schedule() {
    }

    public Schedule(List<ScheduleByDay> timeTableList, int typeSchedule) {
        this.timeTableList = timeTableList;
        this.typeSchedule = typeSchedule;
    }

    /**
     * Leaves typeSchedule at its default of 0, which a reader cannot tell apart from an explicit
     * type 0.
     */
    public Schedule(List<ScheduleByDay> timeTableList) {
        this.timeTableList = timeTableList;
    }

    public List<ScheduleByDay> getTimeTableList() {
        return timeTableList;
    }

    public void setTimeTableList(List<ScheduleByDay> timeTableList) {
        this.timeTableList = timeTableList;
    }

    public int getTypeSchedule() {
        return typeSchedule;
    }

    public void setTypeSchedule(int typeSchedule) {
        this.typeSchedule = typeSchedule;
    }
}
