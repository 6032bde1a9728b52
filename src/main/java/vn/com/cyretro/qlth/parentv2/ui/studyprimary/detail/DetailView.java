package vn.com.cyretro.qlth.parentv2.ui.studyprimary.detail;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.StudyPrimaryDetail;

public interface DetailView extends BaseView {
    /**
     * show Detail
     *
     * @param detail detail
     */
    void showDetail(final StudyPrimaryDetail detail);

    /**
     * show Connect error
     */
    void showConnectError();

    /**
     * show Loading
     */
    void showLoading();

    /**
     * hide Loading
     */
    void hideLoading();

    /**
     * show Empty State
     */
    void showEmptyState();

    /**
     * Clear data
     */
    void clearItems();

    /**
     * Shown when the request fails or returns no body; showConnectError covers no network being
     * detected before sending.
     */
    void showNetworkError();
}
