/*
 * Actions the screen asks of its presenter: build rows from fetched records, or fetch anew.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment;

import java.util.List;

import vn.com.cyretro.qlth.entities.ListFeeInfo;

public interface FeePresenter {
    void reloadFees(List<ListFeeInfo> listFeeInfos);
    void loadFees();
}
