/*
 * Presenter for the semester screen; it passes the view to BasePresenter and adds nothing.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.semester;

import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;

public class SemesterPresenter extends BasePresenter<SemesterView> {

    public SemesterPresenter(SemesterView mView) {
        super(mView);
    }
}
