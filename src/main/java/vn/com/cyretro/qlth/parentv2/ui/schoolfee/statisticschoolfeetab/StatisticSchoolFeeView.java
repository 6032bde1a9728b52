/*
 * Empty view interface that the statistic fragment implements for its presenter.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab;

public interface StatisticSchoolFeeView {
}
