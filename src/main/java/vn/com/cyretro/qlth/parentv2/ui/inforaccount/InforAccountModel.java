package vn.com.cyretro.qlth.parentv2.ui.inforaccount;

import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

/**
 * Model màn thông tin tài khoản
 */
class InforAccountModel extends ContextHolder {
}
