/*
 * Screen requests to the presenter: fetch fee data, or rebuild rows from a cached list.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab;

import java.util.List;

import vn.com.cyretro.qlth.entities.ListFeeInfo;

public interface SchoolFeePresenterContract {
    void loadSchoolFee();
    void reloadFeeInfo(List<ListFeeInfo> feeInfos);
}
