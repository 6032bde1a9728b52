/*
 * Presenter for the semester detail screen; it adds nothing beyond BasePresenter.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.semesterdetail;

import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;

public class SemesterDetailPresenter extends BasePresenter<SemesterDetailView> {

    public SemesterDetailPresenter(SemesterDetailView view) {
        super(view);
    }
}
