/*
 * View contract for the semester screen; it declares nothing beyond BaseView.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.semester;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

public interface SemesterView extends BaseView {
}
