package vn.com.cyretro.qlth.parentv2.ui.inforaccount;

/**
 * Presenter màn thông tin tài khoản
 */
interface InforAccountPresenter {
}
