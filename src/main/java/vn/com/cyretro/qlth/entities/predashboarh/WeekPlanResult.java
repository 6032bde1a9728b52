/*
 * Bundles a list of ItemPlanWeekByDate day groups with a DateRange string for the same result.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

import java.util.List;

public class WeekPlanResult {
    private List<ItemPlanWeekByDate> list;
    private String DateRange;

    public WeekPlanResult() {
    }


    /**
     * The list is stored by reference, so any later change the caller makes to it appears in this
     * result.
     */
    public WeekPlanResult(List<ItemPlanWeekByDate> list, String dateRange) {
        this.list = list;
        DateRange = dateRange;
    }

    public List<ItemPlanWeekByDate> getList() {
        return list;
    }

    public void setList(List<ItemPlanWeekByDate> list) {
        this.list = list;
    }

    public String getDateRange() {
        return DateRange;
    }

    public void setDateRange(String dateRange) {
        DateRange = dateRange;
    }
}
