/*
 * Describes one day of a week plan by a DayInWeekVN string and a DateName string.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

public class WeekPlan {
    private String DayInWeekVN;
    private String DateName;

    public WeekPlan() {
    }

    /**
     * This constructor sets only DayInWeekVN, so DateName stays null until setDateName is called.
     */
    public WeekPlan(String dayInWeekVN) {
        DayInWeekVN = dayInWeekVN;
    }

    public WeekPlan(String dayInWeekVN, String dateName) {
        DayInWeekVN = dayInWeekVN;
        DateName = dateName;
    }

    public String getDateName() {
        return DateName;
    }

    public void setDateName(String dateName) {
        DateName = dateName;
    }

    public String getDayInWeekVN() {
        return DayInWeekVN;
    }

    public void setDayInWeekVN(String dayInWeekVN) {
        DayInWeekVN = dayInWeekVN;
    }

}
