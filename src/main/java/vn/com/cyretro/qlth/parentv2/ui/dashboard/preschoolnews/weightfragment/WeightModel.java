/*
 * Adds no members of its own; everything comes from ContextHolder.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.weightfragment;

import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class WeightModel extends ContextHolder {
}
