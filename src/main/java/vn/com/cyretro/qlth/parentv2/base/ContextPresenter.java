package vn.com.cyretro.qlth.parentv2.base;

import android.content.Context;

/**
 * Presenter nhận Context từ màn hình và có thể đăng ký nhận sự kiện EventBus
 */
public interface ContextPresenter {
    void setContext(Context context);

    boolean shouldRegisterEvents();
}
