/*
 * Pairs a list of WeekPlan day entries with a list of DataWeekPlan rows, which together make up
 * one plan view.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

import java.util.List;

public class PlanWeekByDate {
    private List<WeekPlan> weekPlan;
    private List<DataWeekPlan> dataWeekPlan;

    public PlanWeekByDate() {
    }

    /**
     * Both lists are kept as given, with no copying and no size checks, so their lengths need not
     * match.
     */
    public PlanWeekByDate(List<WeekPlan> weekPlan, List<DataWeekPlan> dataWeekPlan) {
        this.weekPlan = weekPlan;
        this.dataWeekPlan = dataWeekPlan;
    }

    public List<WeekPlan> getWeekPlan() {
        return weekPlan;
    }

    public void setWeekPlan(List<WeekPlan> weekPlan) {
        this.weekPlan = weekPlan;
    }

    public List<DataWeekPlan> getDataWeekPlan() {
        return dataWeekPlan;
    }

    public void setDataWeekPlan(List<DataWeekPlan> dataWeekPlan) {
        this.dataWeekPlan = dataWeekPlan;
    }
}
