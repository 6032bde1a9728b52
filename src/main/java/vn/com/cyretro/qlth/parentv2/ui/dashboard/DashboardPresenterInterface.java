/*
 * Marker interface for the dashboard presenter; it declares no methods.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard;

public interface DashboardPresenterInterface {
}
