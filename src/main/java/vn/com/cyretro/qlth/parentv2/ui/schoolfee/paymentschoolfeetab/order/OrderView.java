package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.order;

/**
 * @description Interface Mvp Màn xem hóa đơn điện tử
 */
public interface OrderView {
}
