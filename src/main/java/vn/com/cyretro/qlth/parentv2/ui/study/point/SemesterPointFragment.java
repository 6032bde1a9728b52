/*
 * Shows a list of subject points as expandable rows. newInstance stores the SubjectPoint list in
 * the arguments bundle, and initData reads it back. initData then wraps each point in an
 * ExpandableSubjectItem and binds the rows through a MultiTypeAdapter. Row toggles come back
 * through onToggle, which scrolls the list to that row. Pull-to-refresh only posts a RefreshData
 * event, so the fragment gets its data solely from its arguments.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.point;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.evenbus.RefreshData;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.MvpFragment;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.ui.study.semester2.SemesterPresenter;
import vn.com.cyretro.qlth.parentv2.ui.study.semester2.SemesterView;

/**
 * Serves as its own SemesterView and as the ExpandableSubjectAdapter listener, so toggles from the
 * adapter reach onToggle.
 */
public class SemesterPointFragment extends MvpFragment<SemesterPresenter, SemesterView> implements ExpandableSubjectAdapter.ExpandableSubjectListener, SemesterView {
    private MultiTypeAdapter adapter;
    private List<Object> items;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    public SemesterPointFragment() {
    }

    /**
     * The list goes into the arguments bundle so it is kept when the fragment is recreated; the
     * cast throws ClassCastException unless the list implementation is Serializable, as ArrayList
     * is.
     */
    public static SemesterPointFragment newInstance(List<SubjectPoint> pointList) {
        Bundle args = new Bundle();
        args.putSerializable(MISAConstant.POINT_LIST, (Serializable) pointList);
        SemesterPointFragment fragment = new SemesterPointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers ExpandableSubjectAdapter as the binder for ExpandableSubjectItem rows and starts
     * items as an empty list, so every initData call begins fresh.
     */
    private void initAdapter() {
        try {
            adapter = new MultiTypeAdapter();
            ExpandableSubjectAdapter expandableAdapter = new ExpandableSubjectAdapter(getContext(), this);
            adapter.register(ExpandableSubjectItem.class, expandableAdapter);
            items = new ArrayList<>();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Detaches the view from the presenter built in createPresenter.
     */
    @Override
    public void release() {
        try {
            presenter.detachView();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected void initViews(View view) {
        try {
            // initData relies on these: recyclerView must already be set when the adapter is
            // bound, and a null refreshLayout just skips listener setup and the final
            // setRefreshing call.
            recyclerView = view.findViewById(R.id.rvData);
            refreshLayout = view.findViewById(R.id.swipeRefresh);
            refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.mainColor));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected void initData() {
        try {
            // The adapter and items are rebuilt before the arguments are read; the adapter is
            // attached only when arguments exist, so without them the list stays unbound.
            initAdapter();

            setupRefreshListener();
            if(getArguments()!=null){
                List<SubjectPoint> points = (List<SubjectPoint>) getArguments().getSerializable(MISAConstant.POINT_LIST);
                if(points!=null){
                    for (SubjectPoint point : points) {
                        // One expandable row per SubjectPoint, in list order; a null list still
                        // binds an empty adapter.
                        items.add(new ExpandableSubjectItem(point));
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
            }
            // Clears the refresh spinner whether or not arguments were present.
            if(refreshLayout!=null)
                refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
    /**
     * A swipe only broadcasts RefreshData on the default EventBus; this fragment does not reload
     * anything itself, so new data must come from whatever subscriber handles that event.
     */
    public void setupRefreshListener() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        EventBus.getDefault().post(new RefreshData());
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        }
    }

    @Override
    protected SemesterPresenter createPresenter() {
        return new SemesterPresenter(this);
    }

    @Override
    public void onToggle(int position) {
        try {
            // The position comes from ExpandableSubjectAdapter; scrolling to it keeps the toggled
            // row in view.
            recyclerView.scrollToPosition(position);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_semester;
    }
}
