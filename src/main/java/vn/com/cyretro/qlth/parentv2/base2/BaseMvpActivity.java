/*
 * Base for MVP screens. onCreate inflates getLayoutId(), runs initViews, builds the presenter,
 * then runs initData, so initData can use both views and presenter. The view field is never set
 * here; subclasses assign it.
 */
package vn.com.cyretro.qlth.parentv2.base2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseMvpActivity<P, V extends BaseView> extends AppCompatActivity {
    public P presenter;
    public V view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        presenter = createPresenter();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release() is called only if a subclass has set view, and only after the superclass has
        // finished its own destroy handling.
        if (view != null) {
            view.release();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract P createPresenter();
}
