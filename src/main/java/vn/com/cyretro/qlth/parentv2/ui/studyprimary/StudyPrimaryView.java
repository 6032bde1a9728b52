/*
 * View contract for the primary study screen; it declares nothing beyond BaseView.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

public interface StudyPrimaryView extends BaseView {
}
