/*
 * Empty marker class that selects the quality-education header row in nested lists.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

public class QualityEducationInfo {
}
