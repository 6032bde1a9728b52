/*
 * Presenter for the semester point screen; it adds nothing beyond BasePresenter.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.semester2;

import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;

public class SemesterPresenter extends BasePresenter<SemesterView> {
    public SemesterPresenter(SemesterView view) {
        super(view);
    }
}
