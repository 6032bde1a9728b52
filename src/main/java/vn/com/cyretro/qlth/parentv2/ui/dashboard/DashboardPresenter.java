/*
 * Presenter for the dashboard: passes the DashboardView to BasePresenter and supplies a new
 * DashboardAdapter as its model through createModel.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard;

import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class DashboardPresenter extends BasePresenter implements DashboardPresenterInterface {
    public DashboardPresenter(DashboardView dashboardView) {
        super(dashboardView);
    }

    @Override
    public ContextHolder createModel() {
        return createAdapter();
    }

    public DashboardAdapter createAdapter() {
        return new DashboardAdapter();
    }
}
