package vn.com.cyretro.qlth.parentv2.ui.login.choseschool;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

/**
 * Callbacks the child chooser presenter makes back into ChoseStudentActivity.
 */
public interface ChooseStudentView extends BaseView {
    void showLoginSuccess();

    void showLoading();

    void showLoginError();

    void hideLoading();

    void showAccountLocked();

    void showAccountDisabled();
}
