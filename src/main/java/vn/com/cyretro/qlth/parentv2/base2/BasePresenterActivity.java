/*
 * Base screen that builds its presenter, gives it this activity as context and registers it on the
 * default EventBus when it asks for events. On destroy it unregisters it under the same condition,
 * then clears focus.
 */
package vn.com.cyretro.qlth.parentv2.base2;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.qlth.parentv2.base.ContextPresenter;

public abstract class BasePresenterActivity<P> extends BaseNormalActivity {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is ready before super.onCreate, which runs initViews and initData, so both
        // can use it. P must implement ContextPresenter or the cast throws.
        presenter = createPresenter();
        if (presenter != null) {
            ((ContextPresenter) presenter).setContext(this);
            if (((ContextPresenter) presenter).shouldRegisterEvents())
                EventBus.getDefault().register(presenter);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            if (((ContextPresenter) presenter).shouldRegisterEvents())
                EventBus.getDefault().unregister(presenter);
        }
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public abstract P createPresenter();
}
