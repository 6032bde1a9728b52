/*
 * Empty marker type for the list's loading placeholder rows.
 */
package vn.com.cyretro.qlth.parentv2.ui.notification.adapter;

public class ShimmerItem {
}
