/*
 * View contract for the semester point screen, adding nothing to BaseView.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.semester2;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

public interface SemesterView extends BaseView {
}
