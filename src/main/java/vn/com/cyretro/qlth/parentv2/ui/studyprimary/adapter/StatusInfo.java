/*
 * Empty marker class that selects the status header row in nested lists.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

public class StatusInfo {
}
