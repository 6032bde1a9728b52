/*
 * Marker view interface for the leave date screen, adding nothing to BaseView.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.applyleave.datepicker;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

public interface LeaveDateView extends BaseView {
}
