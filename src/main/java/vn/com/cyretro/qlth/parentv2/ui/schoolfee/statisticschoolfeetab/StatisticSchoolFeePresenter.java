/*
 * Presenter for the statistic screen: it hands the fragment's view to BasePresenter and creates a
 * new, empty StatisticSchoolFeeModel when the base asks for one.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab;

import vn.com.cyretro.qlth.parentv2.base.BasePresenter;

public class StatisticSchoolFeePresenter extends BasePresenter<StatisticSchoolFeeView, StatisticSchoolFeeModel> implements StatisticSchoolFeePresenterContract {
    public StatisticSchoolFeePresenter(StatisticSchoolFeeView statisticSchoolFeeView) {
        super(statisticSchoolFeeView);
    }

    @Override
    public StatisticSchoolFeeModel createModel() {
        return new StatisticSchoolFeeModel();
    }
}
