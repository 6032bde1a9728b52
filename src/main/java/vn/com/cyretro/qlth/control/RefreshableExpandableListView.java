/*
 * Extends ExpandableListView with a refresh hook and an end-of-list loading hook. refresh()
 * forwards to the registered OnRefreshListener. When scrolling reaches the last item, it adds the
 * loading footer, calls OnLoadMoreListener once, and stays in a loading state until
 * removeLoadingView removes the footer. Loading more requires setEnabledLoadMore(true),
 * setLoadingView and setListenLoadmore to be called first.
 */
package vn.com.cyretro.qlth.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import vn.com.cyretro.qlth.common.MISACommon;

public class RefreshableExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private OnRefreshListener refreshListener = null;
    private OnLoadMoreListener loadMoreListener = null;
    private boolean enabledRefreshable;
    private boolean enabledLoadMore;

    private View loadingView;
    private boolean isLoading = false;

    public RefreshableExpandableListView(Context context) {
        super(context);
    }

    public RefreshableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor registers the view as its own scroll listener; the other two leave
        // onScroll unwired, so they never trigger load-more.
        setOnScrollListener(this);
    }

    public RefreshableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnabledRefreshable(boolean state) {
        enabledRefreshable = state;
    }

    public void setEnabledLoadMore(boolean state) {
        enabledLoadMore = state;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Does nothing when no listener is registered.
     */
    public void refresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Exceptions thrown by the refresh listener are logged instead of reaching the caller.
     */
    public void refreshSafely() {
        try {
            refresh();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Callback listener simple with event on refresh data
     */
    public static interface OnRefreshListener {
        void onRefresh();
    }

    public void setListenLoadmore(OnLoadMoreListener loadmoreListener) {
        this.loadMoreListener = loadmoreListener;
    }

    public void setLoadingView(int resId) {
        LayoutInflater inflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The same inflated view is added and removed as the footer on every load cycle; with a
        // null root its root layout params are dropped.
        loadingView = inflater.inflate(resId, null);
    }

    public static interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * This is the only place that clears isLoading, so the caller must invoke it when a load ends,
     * or no further loads fire.
     */
    public void removeLoadingView() {
        this.removeFooterView(loadingView);
        isLoading = false;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The count includes header and footer views. With 12 first, 8 visible and 20 total, 20 >=
        // 20 means the end is reached. An empty list (0 + 0 >= 0) also qualifies on its first
        // scroll event.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            // isLoading stops repeated footer adds and callbacks while scroll events keep arriving
            // at the end. loadMoreListener is called without a null check, so it must be set
            // before load-more is enabled.
            if (firstVisibleItem >= 0 && !isLoading && loadingView != null && enabledLoadMore) {
                this.addFooterView(loadingView);
                loadMoreListener.onLoadMore();
                isLoading = true;
            }
        }
    }

    /**
     * Scroll state changes are ignored; only positions reported to onScroll drive loading.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
