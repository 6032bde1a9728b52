/*
 * Shows the practise record of one period, whose type arrives in the arguments, as two rows: an
 * attendance summary bound by AttendancePermissionAdapter and a sticky summary bound by
 * StickyAdapter. The presenter loads data for that type and calls back showData, the loading and
 * error methods, or the auth and network handlers. Reloads come from swipe-to-refresh and three
 * EventBus events, and each reload path first sets the summary row back to expanded. EventBus
 * registration starts in initData and ends in onDestroy. PractiseRload reloads are gated by delete
 * flags shared through MISACache, which resetDeleteFlag clears.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.evenbus.AttendenceEvent;
import vn.com.cyretro.qlth.entities.evenbus.PractiseNotifiReload;
import vn.com.cyretro.qlth.entities.evenbus.PractiseRload;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.fragment.MvpFragment;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.PractiseActivity;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model.AttendancePermissionAdapter;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model.AttendanceSummary;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model.PractiseDetailData;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model.PractiseDetailInfo;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model.StickyAdapter;

public class PractiseDetailFragment extends MvpFragment implements PractiseDetailView, AttendancePermissionAdapter.Listener {
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private List<Object> items;
    private RelativeLayout emptyView;
    private ViewPager viewPager;
    private SwipeRefreshLayout refreshLayout;
    private AttendancePermissionAdapter detailAdapter;

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the period type under PRACTISE_TYPE. initData, loadData and the event handlers read
     * it back, so only fragments created here load anything.
     */
    public static PractiseDetailFragment newInstance(int type) {
        Bundle args = new Bundle();
        PractiseDetailFragment fragment = new PractiseDetailFragment();
        args.putInt(MISAConstant.PRACTISE_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void release() {
        try {
            ((PractiseDetailPresenter) presenter).detachView();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practise_detail;
    }



    @Override
    protected void initViews(View view) {
        try {
            recyclerView = view.findViewById(R.id.rvData);
            emptyView = view.findViewById(R.id.viewError);
            refreshLayout = view.findViewById(R.id.swipeRefresh);
            refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.mainColor));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }

    @Override
    protected void initData() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            setupSwipeRefresh();
            items = new ArrayList<>();
            adapter = new MultiTypeAdapter();
            // The pager is taken from the host only when it is PractiseActivity; otherwise the
            // attendance adapter receives null.
            if (getActivity() instanceof PractiseActivity) {
                viewPager = ((PractiseActivity) getActivity()).getViewPager();
            }
            detailAdapter = new AttendancePermissionAdapter(getContext(), this, viewPager);
            // Each row class gets its own binder, so the items given to showData must be of these
            // registered classes to be bound.
            adapter.register(AttendanceSummary.class, detailAdapter);
            adapter.register(PractiseDetailInfo.class, new StickyAdapter());
            // Without arguments no first load is made, and the list stays empty.
            if(getArguments() != null){
                int type = getArguments().getInt(MISAConstant.PRACTISE_TYPE);
                ((PractiseDetailPresenter) presenter).loadData(type);
            }

        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Pulling down calls loadData; nothing is wired when the refresh layout was not found.
     */
    public void setupSwipeRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData();
                }
            });
        }
    }

    /**
     * Shared reload path for swipe refresh and PractiseNotifiReload: reopens the summary row, then
     * asks the presenter for the same period type again. A missing type key reads as 0.
     */
    public void loadData() {
        try {
            detailAdapter.setExpanded(true);
            if(getArguments() != null){
                int semesterType = getArguments().getInt(MISAConstant.PRACTISE_TYPE);
                ((PractiseDetailPresenter) presenter).loadData(semesterType);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttendence(AttendenceEvent event) {
        try {
            if (getArguments() != null) {
                int type = getArguments().getInt(MISAConstant.PRACTISE_TYPE);
                if (detailAdapter != null) {
                    detailAdapter.setExpanded(true);
                }
                ((PractiseDetailPresenter) presenter).loadData(type);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Reloads the data after a practise record has been deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPractiseRload(PractiseRload event) {

        // PractiseActivity posts this on each page selection, and every live fragment receives it.
        // With DELETE_PRACTISE true and DELETE_IN_PAGE 2, every fragment reloads on any page
        // selection. With DELETE_IN_PAGE 0, they reload only when the pager is on page 2, the
        // whole-year tab. With the flag false nothing reloads, though the summary row is still
        // expanded.
        try {
            if (getArguments() != null && (getActivity() instanceof PractiseActivity)) {
                int practiseType = getArguments().getInt(MISAConstant.PRACTISE_TYPE);
                if (detailAdapter != null)
                    detailAdapter.setExpanded(true);
                int currentPosition = ((PractiseActivity) getActivity()).getViewPager().getCurrentItem();
                // In the shown code only resetDeleteFlag clears the flag, so until then one delete
                // can trigger reloads on several page changes.
                int deletePosition = MISACache.getInstance().getInt("DELETE_IN_PAGE");
                boolean isDeletePractise = MISACache.getInstance().getBoolean("DELETE_PRACTISE");
                /*
                 * Deleted on page 2: reload
                 */
                if (deletePosition == 2 && isDeletePractise == true) {
                    ((PractiseDetailPresenter) presenter).loadData(practiseType);
                } else {
                    /*
                     * Deleted on another page: reload only while page 2 is shown
                     */
                    if (deletePosition != 2) {
                        if (currentPosition == 2 && isDeletePractise == true) {
                            ((PractiseDetailPresenter) presenter).loadData(practiseType);
                        }
                    }

                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPractiseNotifiReload(PractiseNotifiReload event) {

        try {
            loadData();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected PractiseDetailPresenter newPresenter() {
        // Passes this fragment as the view together with its context, so it needs the fragment to
        // be attached.
        return new PractiseDetailPresenter(this, getContext());
    }

    @Override
    public void showData(PractiseDetailData data) {
        try {
            items.clear();
            items.add(data.getAttendanceSummary());
            items.add(data.getStickySummary());
            adapter.setItems(items);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (refreshLayout != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void showErrorView() {
        try {
            // Only toggles the error layout; the list itself is left as it is.
            emptyView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }

    @Override
    public void hideErrorView() {
        try {
            emptyView.setVisibility(View.GONE);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }


    @Override
    public void showLoading() {
        // Shows the spinner at once, while both hide paths wait one second.
        try {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Same one-second delay as showData, so even a fast load keeps the spinner visible
            // briefly.
            if (refreshLayout != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onNotAuthenticated() {
        try {
            MISACommon.logoutNotAuthen(getContext());
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsFragment onNotAuthenticated");
        }
    }

    @Override
    public void showNoNetwork() {
        try {
            // Shows the connect-to-run error message as a toast on the host activity.
            MISACommon.showToastError(getActivity(), getString(R.string.ConnectToRun));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void resetDeleteFlag() {
        try {
            MISACache.getInstance().putBoolean("DELETE_PRACTISE", false);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}
