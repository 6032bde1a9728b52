/*
 * Callbacks for showing or hiding a loading indicator and showing an empty state.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews;

public interface NewsActionListener {
    void showLoading();

    void hideLoading();

    void showEmptyState();
}
