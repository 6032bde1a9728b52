package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model.PractiseDetailData;

/**
 * Màn hình chuyên cần của một học kì, do PractiseDetailPresenter điều khiển
 */
public interface PractiseDetailView extends BaseView {
    void showData(PractiseDetailData data);

    void showErrorView();

    void hideErrorView();

    void showLoading();

    void hideLoading();

    void onNotAuthenticated();

    void showNoNetwork();

    void resetDeleteFlag();
}
