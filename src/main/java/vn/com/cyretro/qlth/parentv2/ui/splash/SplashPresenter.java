/*
 * Decides where the splash goes using cached credentials. The activity's delayed callback calls
 * onSplashDelayEnd, which runs checkLogin. checkLogin calls one of the view's two navigate
 * methods, unless an exception is thrown first.
 */
package vn.com.cyretro.qlth.parentv2.ui.splash;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView, SplashModel> implements SplashPresenterContract {
    public SplashPresenter(SplashView view) {
        super(view);
    }

    @Override
    public SplashModel createModel() {
        return new SplashModel();
    }

    @Override
    public void onSplashDelayEnd() {
        checkLogin();
    }

    /**
     * @Description: Kiểm tra đăng nhập
     */
    private void checkLogin() {
        try {
            String userName = QLTHCache.getInstance().getString("UserName");
            String password = QLTHCache.getInstance().getString("Password");
            String companyCode = QLTHCache.getInstance().getString("CompanyCode");
            // Any empty user name, password or company code sends the user to login, still passing
            // whatever user name is cached.
            if (MISACommon.isNullOrEmpty(userName) || MISACommon.isNullOrEmpty(password) || MISACommon.isNullOrEmpty(companyCode)) {
                view.navigateToLogin(userName);
            } else {
                int logOut = QLTHCache.getInstance().getInt("LogOut");
                // Complete credentials open the main screen only when the LogOut flag is 0; for
                // example, saved credentials with LogOut 1 go to login.
                if (logOut == 0) {
                    view.navigateToMain(userName);
                } else {
                    view.navigateToLogin(userName);
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

}
