package vn.com.cyretro.qlth.parentv2.ui.inforaccount;

/**
 * View màn thông tin tài khoản
 */
interface InforAccountView {
}
