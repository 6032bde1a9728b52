/*
 * List screen base. onCreate builds a presenter and a BaseRecyclerAdapter, and onCreateView finds
 * rcvData and swipeRefresh in the layout the parent inflates. onActivityCreated then wires a
 * vertical LinearLayoutManager, the adapter and an item click handler. The presenter, treated as a
 * BasePresenter, gets the context and, when shouldRegisterEvents is true, stays registered with
 * EventBus until onDestroy. Loading starts from the parent's scheduled lazy load: refreshData
 * calls loadData, which sets isLoading and asks the subclass to fetchData. Here isLoading is
 * cleared only on an exception, so the subclass must reset it when a fetch ends, or later loads
 * are skipped.
 */
package vn.com.cyretro.qlth.parentv2.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.adapter.BaseRecyclerAdapter;

public abstract class BaseListFragment<E, P> extends BaseNormalFragment {
    protected P presenter;
    protected BaseRecyclerAdapter<E> adapter;
    public boolean isLoading = false;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefresh;

    public abstract BaseRecyclerAdapter<E> createAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Both factories run before any view exists. The presenter is cast to BasePresenter below,
        // so a non-null presenter of another type throws ClassCastException.
        adapter = createAdapter();

        if (presenter != null) {
            ((BasePresenter) presenter).setContext(getContext());
            if (((BasePresenter) presenter).shouldRegisterEvents()) {
                EventBus.getDefault().register(presenter);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Handles a refresh that was flagged through setNeedsRefresh while the fragment was off
        // screen.
        refreshIfNeeded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Either view may be absent from the layout: swipeRefresh is null-checked below, and
        // recyclerView in onActivityCreated.
        recyclerView = (RecyclerView) view.findViewById(R.id.rcvData);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        if (swipeRefresh != null) {
            MISACommon.initColorSwipeRefreshLayout(swipeRefresh);
        }
        return view;
    }

    public abstract P createPresenter();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The wiring is done before super.onActivityCreated, which schedules the first lazy load.
        if (recyclerView != null && adapter != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<E>() {
                @Override
                public void onItemClick(E item, int position) {
                    try {
                        onItemSelected(item, position);
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "BaseListFragment  onViewDetail");
                    }
                }
            });
            // isPagingEnabled returns false here, so a subclass overrides it to hide the keyboard
            // on scroll.
            if (isPagingEnabled()) {
                hideKeyboardOnScroll();
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    protected abstract void onItemSelected(E item, int position);

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        refreshData();
    }

    private void refreshData() {
        if (swipeRefresh != null) {
            // With a SwipeRefreshLayout, the load runs 100 ms later on its message queue and any
            // exception is reported. Without one, it runs at once.
            swipeRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadData();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "Transaction_List_Fragment.java");
                    }
                }
            }, 100);
        } else {
            loadData();
        }
    }

    /**
     * loadData() and loadData(false) load without a dialog; loadData(true) shows the progress
     * dialog first. A call made while isLoading is true returns without doing anything.
     */
    protected void loadData(boolean... isShowProgress) {
        try {
            if (isLoading) {
                return;
            }
            if (isShowProgress != null && isShowProgress.length > 0 && isShowProgress[0]) {
                showProgress();
            }
            isLoading = true;
            fetchData();
        } catch (Exception ex) {
            isLoading = false;
            MISACommon.handleException(ex, "BaseListFragment loadData");
        }
    }

    protected abstract void fetchData();

    @Override
    public void onDestroy() {

        // Mirrors the check in onCreate, so unregister is called only for presenters that were
        // passed to register.
        if (presenter != null) {
            if (((BasePresenter) presenter).shouldRegisterEvents()) {
                EventBus.getDefault().unregister(presenter);
            }
        }
        super.onDestroy();
    }

    /**
     * Hides the keyboard on every scroll state change and on every scroll step.
     */
    private void hideKeyboardOnScroll() {
        try {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    MISACommon.hideKeyboard(getActivity());
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    MISACommon.hideKeyboard(getActivity());

                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseListFragment configHideKeyboardWhenScrolled");
        }
    }

    protected boolean isPagingEnabled() {
        return false;
    }
}
