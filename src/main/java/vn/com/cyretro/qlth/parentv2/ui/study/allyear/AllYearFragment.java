/*
 * Shows a student's whole-year study result from a StudyData passed through fragment arguments.
 * newInstance stores the data in a Bundle, and initViews looks up the header text views, the
 * summary block, the list and the swipe layout. initData then reads the data back, fills the
 * summary block from its ListSummaryDetail, and hands its SubjectPoints list to a MultiTypeAdapter
 * that draws each row with YearPointsAdapter. initData uses the fields that initViews sets, so
 * initViews has to run first. A swipe posts a RefreshData event on the default EventBus and does
 * not reload anything in this class.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.allyear;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListSummaryDetail;
import vn.com.cyretro.qlth.entities.enums.ResultEnum;
import vn.com.cyretro.qlth.entities.enums.StudentAwardIDEnum;
import vn.com.cyretro.qlth.entities.evenbus.RefreshData;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.MvpFragment;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.ui.study.point.StudyData;
import vn.com.cyretro.qlth.parentv2.ui.study.point.SubjectPoints;
import vn.com.cyretro.qlth.parentv2.ui.study.point.YearPointsAdapter;

public class AllYearFragment extends MvpFragment<AllYearPresenter, AllYearView> implements AllYearView {

    private TextView yearTitleView;
    private TextView semesterView;
    private TextView capacityView;
    private TextView typeView;
    private TextView resultView;
    private LinearLayout semesterLayout;
    private RecyclerView recyclerView;
    /**
     * Rows handed to the adapter. initData builds a fresh list on each run, so a repeated run does
     * not stack old rows on top of new ones.
     */
    private List<Object> items;
    private MultiTypeAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The data travels as a Serializable in the arguments under MISAConstant.STUDY_DATA_RESULT,
     * the same key initData reads, so the two must stay in step.
     */
    public static AllYearFragment newInstance(StudyData dataResult) {
        Bundle args = new Bundle();
        AllYearFragment fragment = new AllYearFragment();
        args.putSerializable(MISAConstant.STUDY_DATA_RESULT, dataResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AllYearPresenter createPresenter() {
        return new AllYearPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_year;
    }

    /**
     * Detaches the view from the presenter. Any exception is passed to MISACommon.handleException
     * rather than thrown.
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
            recyclerView = (RecyclerView) view.findViewById(R.id.rvData);
            yearTitleView = (TextView) view.findViewById(R.id.tvTK);
            semesterView = (TextView) view.findViewById(R.id.tvHK);
            capacityView = (TextView) view.findViewById(R.id.tvHL);
            typeView = (TextView) view.findViewById(R.id.tvTypeStudent);
            resultView = (TextView) view.findViewById(R.id.tvStudyResult);
            semesterLayout = (LinearLayout) view.findViewById(R.id.viewSemester);
            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
            // Tints the refresh spinner with mainColor. If the swipe layout is not found, this
            // call throws and the catch hands the exception to handleException.
            refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.mainColor));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected void initData() {
        try {
            adapter = new MultiTypeAdapter();
            // Only SubjectPoints is registered, so every entry in items must be a SubjectPoints
            // for the adapter to have a binder for it.
            adapter.register(SubjectPoints.class, new YearPointsAdapter(getContext()));
            items = new ArrayList<>();
            // The listener is attached before the argument checks, so swipes still work when the
            // arguments carry no data.
            setupRefreshListener();
            if (getArguments() != null) {
                StudyData dataResult = (StudyData) getArguments().getSerializable(MISAConstant.STUDY_DATA_RESULT);
                if (dataResult != null) {
                    ListSummaryDetail subjectSummary = dataResult.getSubjectSummary();
                    // With a summary present, the block is shown and filled. Without one, the
                    // whole block is hidden.
                    if (dataResult.getSubjectSummary() != null) {
                        semesterLayout.setVisibility(View.VISIBLE);
                        // A null summary result leaves the title view with the text the layout
                        // already gave it.
                        if (subjectSummary.getSummaryResult() != null)
                            yearTitleView.setText(String.format(getString(R.string.label_study_title_short), String.valueOf(subjectSummary.getSummaryResult())));
                        semesterView.setText(String.format(getString(R.string.label_conduct), CommonEnum.StudentConductType.getByValue(subjectSummary.getStudentConduct()).getString()));
                        capacityView.setText(String.format(getString(R.string.label_hl), CommonEnum.StudentCapacityType.getByValue(subjectSummary.getStudentCapacityID()).getString()));
                        // The award line shows only when an award id exists. Otherwise it is set
                        // to GONE so it takes no space.
                        if (subjectSummary.getStudentAwardID() != null) {
                            typeView.setVisibility(View.VISIBLE);
                            typeView.setText(StudentAwardIDEnum.getType(subjectSummary.getStudentAwardID()).getString());
                        } else
                            typeView.setVisibility(View.GONE);

                        resultView.setText(String.format(getString(R.string.label_result), ResultEnum.getType(subjectSummary.getResult()).getString()));
                    } else
                        semesterLayout.setVisibility(View.GONE);
                    List<SubjectPoints> subjectAllYear = dataResult.getSubjectItems();
                    // Only a non-empty list gets a layout manager and the adapter. For a null or
                    // empty list, the RecyclerView is left without either and shows nothing.
                    if (subjectAllYear != null && subjectAllYear.size() > 0) {
                        items.addAll(subjectAllYear);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            // Turns off the swipe spinner at the end of every run, whether or not any data was
            // bound.
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * A swipe only broadcasts a RefreshData event. New data appears here only when initData runs
     * again.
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
}
