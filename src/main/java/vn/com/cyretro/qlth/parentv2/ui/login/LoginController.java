/*
 * Connects a LoginView to a LoginPresenter. createModel builds the presenter with an anonymous
 * LoginCallback that forwards each login outcome to the matching view method, and loadData and
 * login hand their work to that presenter. The casts rely on `view` holding the LoginView passed
 * to the constructor and on `model` holding the presenter that createModel returned.
 */
package vn.com.cyretro.qlth.parentv2.ui.login;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class LoginController extends BasePresenter implements LoginContract {

    public LoginController(LoginView loginView) {
        super(loginView);
    }

    @Override
    public ContextHolder createModel() {
        // Returning the LoginPresenter from here is what lets the `(LoginPresenter) model` casts
        // in loadData and login succeed.
        return createPresenter();
    }

    public LoginPresenter createPresenter() {
        return new LoginPresenter(new LoginPresenter.LoginCallback() {
            @Override
            public void onUserNameRestored(String userName) {
                ((LoginView) view).setPhoneNumber(userName);
            }

            @Override
            public void onLoginSuccess() {
                ((LoginView) view).onLoginSuccess();

            }

            @Override
            public void onLoginFailed() {
                ((LoginView) view).showLoginFailed();
            }

            @Override
            public void onRequestDone() {
                ((LoginView) view).hideProgress();
            }

            @Override
            public void onAccountLocked() {
                // The try/catch passes exceptions thrown by the view to handleException instead of
                // letting them escape into the network result handler.
                try {
                    ((LoginView) view).showLoginError();
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }

            @Override
            public void onChooseSchool() {
                try {
                    ((LoginView) view).navigateToChooseStudent();
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }

            @Override
            public void onAccountDisabled() {
                try {
                    ((LoginView) view).showInvalidAccount();
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }
        });
    }

    /**
     * The presenter calls back onUserNameRestored, and through it setPhoneNumber, only when a
     * saved name exists.
     */
    @Override
    public void loadData() {
        ((LoginPresenter) model).restoreUserName();
    }

    @Override
    public void login(String userName, String passWord) {
        ((LoginPresenter) model).login(userName, passWord);
    }

}
