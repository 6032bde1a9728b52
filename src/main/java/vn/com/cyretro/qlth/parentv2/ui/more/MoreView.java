package vn.com.cyretro.qlth.parentv2.ui.more;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

/**
 * Callbacks MorePresenter uses to finish or abort logout on screen.
 */
public interface MoreView extends BaseView {
    void navigateToLogin();

    void hideLoading();

    void showError();
}
