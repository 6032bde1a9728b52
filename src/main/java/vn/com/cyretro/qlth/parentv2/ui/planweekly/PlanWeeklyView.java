/*
 * Callbacks the weekly-plan presenter uses to show a built plan or an empty state, or to force a
 * logout.
 */
package vn.com.cyretro.qlth.parentv2.ui.planweekly;

import vn.com.cyretro.qlth.entities.predashboarh.WeekPlanResult;

public interface PlanWeeklyView {
    void showWeekPlan(WeekPlanResult weekPlanResult);

    void showNoData();

    void onNotAuthenticated();
}
