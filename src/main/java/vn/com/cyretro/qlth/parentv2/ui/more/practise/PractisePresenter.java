/*
 * Presenter for the practise screen, bound to its PractiseView through the base constructor.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise;

import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;

public class PractisePresenter extends BasePresenter<PractiseView> {
    public PractisePresenter(PractiseView view) {
        super(view);
    }
}
