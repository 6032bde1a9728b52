/*
 * Per-student form of the week plan: it pairs a list of WeekPlanByStudentID date ranges with a
 * list of DataWeekPlanByStudentID rows, each row holding one cell per weekday.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

import java.util.List;

public class PlanWeekByDateByStudentID {
    private List<WeekPlanByStudentID> weekPlan;
    private List<DataWeekPlanByStudentID> dataWeekPlan;

    public PlanWeekByDateByStudentID() {
    }

    public PlanWeekByDateByStudentID(List<WeekPlanByStudentID> weekPlan, List<DataWeekPlanByStudentID> dataWeekPlan) {
        this.weekPlan = weekPlan;
        this.dataWeekPlan = dataWeekPlan;
    }

    /**
     * The field is named weekPlan but holds WeekPlanByStudentID entries; the getters and setters
     * return and store the list references directly.
     */
    public List<WeekPlanByStudentID> getWeekPlan() {
        return weekPlan;
    }

    public void setWeekPlan(List<WeekPlanByStudentID> weekPlan) {
        this.weekPlan = weekPlan;
    }

    public List<DataWeekPlanByStudentID> getDataWeekPlan() {
        return dataWeekPlan;
    }

    public void setDataWeekPlan(List<DataWeekPlanByStudentID> dataWeekPlan) {
        this.dataWeekPlan = dataWeekPlan;
    }
}
