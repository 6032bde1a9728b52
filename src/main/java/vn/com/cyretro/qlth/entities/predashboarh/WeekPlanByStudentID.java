/*
 * Holds a week's date range as one unparsed string, set through the constructor or through
 * setDateRange.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

public class WeekPlanByStudentID {
    private String DateRange;

    public WeekPlanByStudentID() {
    }

    public WeekPlanByStudentID(String dateRange) {
        DateRange = dateRange;
    }

    public String getDateRange() {
        return DateRange;
    }

    public void setDateRange(String dateRange) {
        DateRange = dateRange;
    }
}
