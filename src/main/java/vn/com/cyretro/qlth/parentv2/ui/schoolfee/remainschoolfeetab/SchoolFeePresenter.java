/*
 * Two ways for the view to get fee rows: from a fee list already in hand, or from the server.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab;

import java.util.List;

import vn.com.cyretro.qlth.entities.ListFeeInfo;

public interface SchoolFeePresenter {
    /**
     * hàm xử lí phí
     *
     * @param listFeeInfos
     */
    void processSchoolFee(List<ListFeeInfo> listFeeInfos);

    void loadSchoolFee();
}
