/*
 * Wraps a single plan date kept as a string; nothing here parses or checks its format.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

public class DatePlanWeek {
    private String datePlan;

    public DatePlanWeek() {
    }

    public DatePlanWeek(String datePlan) {
        this.datePlan = datePlan;
    }

    public String getDatePlan() {
        return datePlan;
    }

    public void setDatePlan(String datePlan) {
        this.datePlan = datePlan;
    }
}
