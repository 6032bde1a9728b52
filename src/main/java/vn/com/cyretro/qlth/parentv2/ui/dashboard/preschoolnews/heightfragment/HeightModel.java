package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.heightfragment;

import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

/**
 * Mục đích: model của màn hình chiều cao
 */

public class HeightModel extends ContextHolder {
}
