/*
 * Contract for a screen's init hook, title, layout resource and tab titles.
 */
package vn.com.cyretro.qlth.parentv2.ui.main;

public interface ScreenConfig {
    void onInit();

    String getScreenTitle();

    int getLayoutResId();

    String [] getTabTitles();
}
