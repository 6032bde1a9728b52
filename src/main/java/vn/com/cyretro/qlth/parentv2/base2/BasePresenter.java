/*
 * Holds the view given at construction; after detachView, getView returns null.
 */
package vn.com.cyretro.qlth.parentv2.base2;

public abstract class BasePresenter<V extends BaseView> {
    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
