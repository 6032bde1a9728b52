/*
 * Shows a semester's subject points as a flat list and can jump to the subject named in a
 * notification. newInstance packs the point list, a semester id and the notification data into the
 * arguments. initData reads these back and wraps each point in a SubjectPointItem. While building
 * the items, it records where the notified subject sits in the list. When the cached
 * IS_NOTIFICATION_REFRESH flag is set and a match was found, scrollToSubject brings that row into
 * view. Pull-to-refresh only posts a RefreshData event.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.semesterdetail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.evenbus.RefreshData;
import vn.com.cyretro.qlth.model.NotificationDataClick;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.MvpFragment;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.ui.study.point.SubjectPoint;
import vn.com.cyretro.qlth.parentv2.ui.study.point.SubjectPointAdapter;
import vn.com.cyretro.qlth.parentv2.ui.study.point.SubjectPointItem;

public class SemesterDetailFragment extends MvpFragment<SemesterDetailPresenter, SemesterDetailView> implements SubjectPointAdapter.SubjectPointListener, SemesterDetailView {
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private List<Object> items;
    private SwipeRefreshLayout refreshLayout;

    public SemesterDetailFragment() {
    }
    /**
     * Kept as a field so scrollToSubject can read visible positions; it is cast to
     * LinearLayoutManager there, which matches what initData assigns.
     */
    RecyclerView.LayoutManager  layoutManager;


    /**
     * semesterID is stored under SEMESTER_CHECK_NOTIFICATION and later read with getInt as the
     * visible count for SubjectPointAdapter; the list cast needs a Serializable list
     * implementation.
     */
    public static SemesterDetailFragment newInstance(int semesterID,List<SubjectPoint> pointList, NotificationDataClick notificationDataClickResponse) {
        Bundle args = new Bundle();
        args.putSerializable(MISAConstant.POINT_LIST, (Serializable) pointList);
        args.putSerializable(MISAConstant.SEMESTER_CHECK_NOTIFICATION, semesterID);
        args.putSerializable(MISAConstant.NOTIFICATION_SUBJECT_DATA, notificationDataClickResponse);

        SemesterDetailFragment fragment = new SemesterDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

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
            // The adapter and items are recreated on each call, so a repeated initData starts from
            // an empty list.
            adapter = new MultiTypeAdapter();
            SubjectPointAdapter pointAdapter = new SubjectPointAdapter(getContext(), this);
            adapter.register(SubjectPointItem.class, pointAdapter);
            items = new ArrayList<>();
            setupRefreshListener();
            if(getArguments()!=null){
                NotificationDataClick dataNotification = (NotificationDataClick) getArguments().getSerializable(MISAConstant.NOTIFICATION_SUBJECT_DATA);

                // getInt returns 0 when the key is absent.
                pointAdapter.setVisibleCount((int) getArguments().getInt(MISAConstant.SEMESTER_CHECK_NOTIFICATION));
                pointAdapter.setClickData(dataNotification);
                List<SubjectPoint> points = (List<SubjectPoint>) getArguments().getSerializable(MISAConstant.POINT_LIST);
                // 1-based position of the subject from the notification, 0 if not found
                int count = 0;
                if(points!=null){
                    for (SubjectPoint point : points) {
                        items.add(new SubjectPointItem(point));

                        // There is no break, so if several subjects share the id, count ends at
                        // the last match; a match on the third subject sets count to 3.
                        if(dataNotification!=null &&point.getSubjectId()==dataNotification.getSubjectId()){
                            count = items.size();
                        }
                    }

                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                // Scrolls only when the cached flag is set and a match was found; count-1 turns
                // the 1-based count into an adapter index, since items holds only SubjectPointItem
                // rows, so the third subject becomes index 2.
                if(MISACache.getInstance().getBoolean(MISAConstant.IS_NOTIFICATION_REFRESH)&&count>0){
                    int pos = count-1;
                    scrollToSubject(pos);
                }
            }
            // Clears the refresh spinner whether or not arguments were present.
            if(refreshLayout!=null)
                refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }


    @Override
    protected SemesterDetailPresenter createPresenter() {
        return new SemesterDetailPresenter(this);
    }

    public void setupRefreshListener() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // RefreshData is posted only when the arguments still hold a non-null
                        // point list.
                        if(getArguments()!=null){
                            List<SubjectPoint> points = (List<SubjectPoint>) getArguments().getSerializable(MISAConstant.POINT_LIST);
                            if(points!=null)
                                EventBus.getDefault().post(new RefreshData());
                        }

                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        }
    }
    public void scrollToSubject(final int position) {
        try {
            // post defers the scroll until after the current initData pass, once the adapter and
            // layout manager are attached.
            recyclerView.post(new Runnable() {
                @Override
                public void run()   {
                    try {
                        recyclerView.scrollToPosition(position);
                        // Takes the midpoint of the reported visible range. With rows 0 to 6
                        // visible it is 3, so a target of 10 lies past it and the list scrolls to
                        // 11, capped at the last item, to show one row beyond the target. A target
                        // below the midpoint scrolls one row earlier, and a target equal to it
                        // keeps the first scroll.
                        int totalVisibleItem = (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition())/2;
                        if(position>totalVisibleItem){
                            recyclerView.scrollToPosition(Math.min(position+1, adapter.getItemCount()-1));
                        } else
                        if(position<totalVisibleItem){
                            recyclerView.scrollToPosition(position-1);
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_semester_detail;
    }
}
