/*
 * Callbacks the presenter uses to hand built rows, an empty state or a sign-out request to the
 * screen.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab;

import java.util.List;

import vn.com.cyretro.qlth.entities.ListFeeInfo;

public interface PaymentSchoolFeeView {
    void showFeeData(List<ListFeeInfo> feeInfos,List<Object> items);
    void showReloadedFeeData(List<ListFeeInfo> feeInfos, List<Object> items);
    void showEmptyData();
    void showNotAuthenticated();
}
