/*
 * Shows a student's primary-school study results for one semester in a swipe-to-refresh list. The
 * semester number travels in the fragment arguments under "SEMESTER_TYPE", and both initData and
 * each pull-to-refresh pass it to DetailPresenter.loadSummary. The presenter answers through the
 * DetailView callbacks implemented here. Those callbacks refill the shared items list and reattach
 * the MultiTypeAdapter, which turns StudyCompletion, SubjectGroup and NoDataAdapter objects into
 * rows. Views are bound in initViews and items and adapter are created in initData, so the view
 * callbacks depend on both having run.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.detail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.enums.SemesterPrimaryEnum;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.MvpFragment;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.CompleteStudyAdapter;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.NoDataAdapter;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.StudyCompletion;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.StudyPrimaryAdapter;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.StudyPrimaryDetail;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.SubjectGroup;

public class DetailFragment extends MvpFragment implements StudyPrimaryAdapter.OnPositionChangedListener, DetailView {

    /**
     * Backing list shared by showDetail, showEmptyState and clearItems; each clears it first, so
     * it only ever holds the latest result.
     */
    private List<Object> items;
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_primary_detail;
    }

    /**
     * Creates the fragment for one semester value; the key "SEMESTER_TYPE" must match the one read
     * in initData, the refresh listener and showDetail.
     */
    public static DetailFragment newInstance(final int semester) {
        final Bundle b = new Bundle();
        final DetailFragment fragment = new DetailFragment();
        b.putInt("SEMESTER_TYPE", semester);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void release() {
        try {
            if (presenter != null) {
                ((DetailPresenter) presenter).detachView();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected void initViews(final View view) {
        try {
            recyclerView = (RecyclerView) view.findViewById(R.id.rvData);
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
            // Resources.getColor resolves the colour resource to an ARGB value, which
            // setColorSchemeColors expects instead of a resource id.
            swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mainColor));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    @Override
    protected void initData() {
        try {
            // setupRefresh needs swipeRefresh from initViews; if it is still null, no refresh
            // listener is attached.
            setupRefresh();
            // Without arguments no semester is known, so nothing is requested and the list stays
            // empty.
            if (presenter != null && getArguments() != null) {
                final int semesterType = getArguments().getInt("SEMESTER_TYPE");
                ((DetailPresenter) presenter).loadSummary(semesterType);
            }
            // items and adapter are created after the load is started; the result comes back
            // through an enqueued Retrofit callback that runs later, and showDetail,
            // showEmptyState and clearItems rely on both being set by then.
            items = new ArrayList<>();
            adapter = new MultiTypeAdapter();
            adapter.register(StudyCompletion.class, new CompleteStudyAdapter(getContext()));
            // The fragment passes itself so StudyPrimaryAdapter can report a position to
            // onPositionChanged, which scrolls the list.
            adapter.register(SubjectGroup.class, new StudyPrimaryAdapter(getContext(), this));
            // NoDataAdapter doubles as the placeholder item: showEmptyState adds an instance of it
            // to items, and this registration binds that instance.
            adapter.register(NoDataAdapter.class, new NoDataAdapter());
            final LinearLayoutManager layout = new LinearLayoutManager(getContext());
            // The adapter is attached to recyclerView only when a result, empty state or clear
            // arrives.
            recyclerView.setLayoutManager(layout);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void setupRefresh() {
        try {
            setupRefreshListener();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    /**
     * Pull-to-refresh reloads the same semester from the arguments; the presenter turns the
     * spinner on and later off through showLoading and hideLoading.
     */
    public void setupRefreshListener() {
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        try {
                            if (presenter != null && getArguments() != null) {
                                final int semesterType = getArguments().getInt("SEMESTER_TYPE");
                                ((DetailPresenter) presenter).loadSummary(semesterType);
                            }
                        } catch (Exception e) {
                            MISACommon.handleException(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    protected DetailPresenter newPresenter() {
        return new DetailPresenter(DetailFragment.this, getContext());
    }

    @Override
    public void onPositionChanged(final int position) {
        try {
            // Jumps without animation to the adapter position reported by StudyPrimaryAdapter.
            recyclerView.scrollToPosition(position);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showConnectError() {
        try {
            MISACommon.showToastError(getActivity(), getString(R.string.ConnectToRun));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            if (swipeRefresh != null) swipeRefresh.setRefreshing(true);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (swipeRefresh != null) {
                // Keeps the spinner visible 500 ms longer before stopping it; new Handler() posts
                // to the Looper of the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                }, 500);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showDetail(final StudyPrimaryDetail detail) {
        try {
            items.clear();
            if (detail != null) {
                // Only the whole-year view starts with the completion card. For example, with the
                // four groups built by DetailPresenter, ALL_YEAR shows five rows and any other
                // semester shows four.
                if (getArguments() != null && getArguments().getInt("SEMESTER_TYPE") == SemesterPrimaryEnum.ALL_YEAR.getValue())
                    items.add(detail.getStudyCompletion());
                items.addAll(detail.getSubjects());
                adapter.setItems(items);
                // setAdapter rebinds the list even if it was already attached, and
                // notifyDataSetChanged then redraws all rows.
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showEmptyState() {
        try {
            items.clear();
            // A single NoDataAdapter object is the only item, so the binder registered for
            // NoDataAdapter draws the empty placeholder.
            items.add(new NoDataAdapter());
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    @Override
    public void clearItems() {
        try {

            // Empties the list completely, without the placeholder; the presenter calls showDetail
            // right after to refill it.
            items.clear();
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }


    @Override
    public void showNetworkError() {
        try {
            MISACommon.showToastError(getActivity(), getString(R.string.error_network));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
}
