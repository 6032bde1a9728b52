/*
 * Groups the ItemPlanWeek entries that share one day number; both values are set by the
 * constructor or by setters.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

import java.util.List;

public class ItemPlanWeekByDate {
    private int day;
    private List<ItemPlanWeek> itemPlanWeeks;

    public ItemPlanWeekByDate() {
    }

    public ItemPlanWeekByDate(int day, List<ItemPlanWeek> itemPlanWeeks) {
        this.day = day;
        this.itemPlanWeeks = itemPlanWeeks;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it show up here;
     * it is null until set.
     */
    public List<ItemPlanWeek> getItemPlanWeeks() {
        return itemPlanWeeks;

    }

    public void setItemPlanWeeks(List<ItemPlanWeek> itemPlanWeeks) {
        this.itemPlanWeeks = itemPlanWeeks;
    }
}
