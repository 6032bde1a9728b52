/*
 * View contract for the semester detail screen, adding nothing to BaseView.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.semesterdetail;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

public interface SemesterDetailView extends BaseView {
}
