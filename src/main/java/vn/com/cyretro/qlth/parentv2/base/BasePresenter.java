package vn.com.cyretro.qlth.parentv2.base;

import android.content.Context;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base presenter của màn hình
 */
public abstract class BasePresenter<V, M extends ContextHolder> implements ContextPresenter {

    /**
     * Model của màn hình
     */
    protected M model;

    /**
     * View của màn hình
     */
    protected V view;

    protected Context context;

    /**
     * createModel runs before view is assigned, and context is still null here, so the model gets
     * null until setContext.
     */
    public  BasePresenter(V view) {
        model = createModel();
        if (model != null)
            model.setContext(context);
        this.view = view;
    }

    public  void setContext(Context context){
        this.context = context;
        if(model!=null){
            model.setContext(context);
        }
    }

    /**
     *  Khởi tạo Model cho màn hình
     * @return: Model của màn hình
     */
    public abstract M createModel();

    public boolean shouldRegisterEvents() {
        return true;
    }

    @Subscribe
    public void onEvent(Object event) {

    }
}
