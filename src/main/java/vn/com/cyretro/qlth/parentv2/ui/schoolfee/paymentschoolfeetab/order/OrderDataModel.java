package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.order;

import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

/**
 * @description Model Màn xem hóa đơn điện tử
 */
public class OrderDataModel extends ContextHolder {
}
