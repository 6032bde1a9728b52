/*
 * Callbacks the presenter uses to pass built fee rows, an empty result or a login failure to the
 * screen.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment;

import java.util.List;

public interface FeeView {
    void onFeesLoaded(List<Object> items);
    void onReDataLoaded(List<Object> items);
    void onFeesFailed();
    void onNotAuthenticated();
}
