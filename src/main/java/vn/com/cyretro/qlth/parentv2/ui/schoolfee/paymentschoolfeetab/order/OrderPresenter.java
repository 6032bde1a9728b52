/*
 * Presenter for the invoice screen: it is built with the OrderView and gives BasePresenter an
 * empty OrderDataModel as its model through createModel.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.order;

import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

/**
 * @description Presenter Màn xem hóa đơn điện tử
 */
public class OrderPresenter extends BasePresenter {

    public OrderDataModel createOrderDataModel() {
        return new OrderDataModel();
    }

    public OrderPresenter(OrderView mvpView) {
        super(mvpView);
    }

    @Override
    public ContextHolder createModel() {
        return createOrderDataModel();
    }
}
