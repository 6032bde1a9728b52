/*
 * Empty model for the statistic screen; it inherits only what ContextHolder provides.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab;

import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class StatisticSchoolFeeModel extends ContextHolder {
}
