/*
 * Empty view contract that ties AllYearFragment to AllYearPresenter and adds nothing to BaseView.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.allyear;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

public interface AllYearView extends BaseView {
}
