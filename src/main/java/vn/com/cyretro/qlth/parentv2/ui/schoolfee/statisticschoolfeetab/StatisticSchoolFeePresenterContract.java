/*
 * Empty presenter contract; the statistic fragment calls no presenter methods through it.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab;

public interface StatisticSchoolFeePresenterContract {

}
