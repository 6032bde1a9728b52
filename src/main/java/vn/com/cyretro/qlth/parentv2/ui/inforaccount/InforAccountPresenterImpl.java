package vn.com.cyretro.qlth.parentv2.ui.inforaccount;

import vn.com.cyretro.qlth.parentv2.base.BasePresenter;

/**
 * Presenter impl màn thông tin tài khoản
 */
class InforAccountPresenterImpl extends BasePresenter<InforAccountView, InforAccountModel> implements InforAccountPresenter {

    /**
     * Hàm khởi tạo InforAccountPresenterImpl
     *
     * @param view
     */
    public InforAccountPresenterImpl(InforAccountView view) {
        super(view);
    }

    /**
     * Returns a new model on every call; the presenter interface declares no operations that use
     * it.
     */
    @Override
    public InforAccountModel createModel() {
        return new InforAccountModel();
    }
}
