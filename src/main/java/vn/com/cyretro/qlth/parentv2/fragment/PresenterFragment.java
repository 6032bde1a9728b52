package vn.com.cyretro.qlth.parentv2.fragment;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.qlth.parentv2.base.BasePresenter;

/**
 * Creates the presenter in onCreate. P must be a BasePresenter because it is cast unchecked.
 */
public abstract class PresenterFragment<P> extends BaseNormalFragment {
    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            ((BasePresenter) presenter).setContext(getContext());
            // register is called only when shouldRegisterEvents() is true. onDestroy calls
            // unregister under the same check, so that value must not change during the presenter's life.
            if (((BasePresenter) presenter).shouldRegisterEvents()) {
                EventBus.getDefault().register(presenter);
            }
        }
    }

    public abstract P createPresenter();

    @Override
    public void onDestroy() {

        if (presenter != null) {
            if (((BasePresenter) presenter).shouldRegisterEvents()) {
                EventBus.getDefault().unregister(presenter);
            }
        }
        super.onDestroy();
    }
}
