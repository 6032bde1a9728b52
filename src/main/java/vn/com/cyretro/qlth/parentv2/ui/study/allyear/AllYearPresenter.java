/*
 * Presenter for AllYearView that adds nothing to BasePresenter beyond handing it the view.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.allyear;

import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;

public class AllYearPresenter extends BasePresenter<AllYearView> {
    public AllYearPresenter(AllYearView view) {
        super(view);
    }
}
