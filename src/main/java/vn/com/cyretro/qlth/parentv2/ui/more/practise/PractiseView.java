/*
 * Marker view contract for the practise screen, adding nothing to BaseView.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

public interface PractiseView extends BaseView {
}
