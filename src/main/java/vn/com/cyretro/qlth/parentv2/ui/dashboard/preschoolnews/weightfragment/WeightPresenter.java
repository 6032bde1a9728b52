/*
 * The single call WeightFragment makes in initViews to start loading weight data.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.weightfragment;

public interface WeightPresenter {
    void loadWeightData();
}
