/*
 * The one presenter call the splash activity makes when its delay ends.
 */
package vn.com.cyretro.qlth.parentv2.ui.splash;

public interface SplashPresenterContract {
    void onSplashDelayEnd();
}
