/*
 * Lets the weekly-plan view ask its presenter to fetch the plan again.
 */
package vn.com.cyretro.qlth.parentv2.ui.planweekly;

public interface PlanWeeklyPresenterContract {
    void loadWeekPlan();
}
