/*
 * Empty ContextHolder subtype that DashboardPresenter returns as its model.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard;

import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class DashboardAdapter extends ContextHolder {

}
