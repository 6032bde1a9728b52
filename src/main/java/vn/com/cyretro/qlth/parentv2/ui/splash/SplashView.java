/*
 * Navigation callbacks the splash presenter uses; both receive the cached user name.
 */
package vn.com.cyretro.qlth.parentv2.ui.splash;

public interface SplashView {
    void navigateToMain(String userName);
    void navigateToLogin(String userName);
}
