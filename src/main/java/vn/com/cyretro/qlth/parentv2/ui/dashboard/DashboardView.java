/*
 * Marker interface the dashboard fragment implements; it declares no methods.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard;

public interface DashboardView {
}
