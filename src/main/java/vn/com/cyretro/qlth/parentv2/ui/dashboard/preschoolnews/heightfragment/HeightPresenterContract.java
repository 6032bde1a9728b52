/*
 * Presenter side of the height screen: one request that delivers height data.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.heightfragment;

interface HeightPresenterContract {
    void getDataHeightWeight();
}
