/*
 * Holds the Context that BasePresenter hands to its model through setContext.
 */
package vn.com.cyretro.qlth.parentv2.base;

import android.content.Context;

/**
 * Base model, giữ Context
 */
public class ContextHolder {
    public void setContext(Context context) {
        this.context = context;
    }

    protected Context context;
}
