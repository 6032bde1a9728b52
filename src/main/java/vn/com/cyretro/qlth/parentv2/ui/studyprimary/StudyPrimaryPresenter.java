/*
 * Presenter for the primary study screen; it passes the view to BasePresenter and adds nothing.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary;

import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;

public class StudyPrimaryPresenter extends BasePresenter<StudyPrimaryView> {

    public StudyPrimaryPresenter(StudyPrimaryView mView) {
        super(mView);
    }
}
