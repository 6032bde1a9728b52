/*
 * Lists a student's health-check records, newest first, in the pull-to-refresh list supplied by
 * RefreshableListFragment. loadData asks StudentService for the records of
 * MISAConstant.SCHOOL_YEAR and MISAConstant.StudentID and hands the response to showHealthInfo on
 * the UI thread. When the call fails, showHealthInfo falls back to the JSON last cached for that
 * student. It re-caches whatever it will show, and switches between the list, a no-data message
 * and a retry message. The retry button and refresh both go through the base class's onRefresh.
 */
package vn.com.cyretro.qlth.parent.more;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;

import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.base.RefreshableListFragment;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.CheckPeriodDetail;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetStudentHealthInfo_ForParent;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;

public class HealthExaminationFragment extends RefreshableListFragment<CheckPeriodDetail> implements StatusRefreshListener {

    private View messageView;
    private View retryButton;
    private TextView emptyText;
    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        try {
            // Pull-to-refresh is always on for this list.
            listView.setEnabledRefreshable(true);

            LayoutInflater inflater= getActivity().getLayoutInflater();
            // Adds the header_line layout below the last row; the null checks skip it if either
            // view is missing.
            View footerLine = inflater.inflate(R.layout.header_line, null);
            if(listView !=null && footerLine !=null)
            {
                listView.addFooterView(footerLine);
            }

            messageView = view.findViewById(R.id.lvMessage);
            retryButton = view.findViewById(R.id.btnTryagain);
            emptyText = (TextView) view.findViewById(R.id.emtry);
            // Retry takes the same path as a pull-to-refresh.
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        refresh(true);
                    } catch (Exception ex) {
                        MISACommon.handleException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    public void showHealthInfo(ResponGetStudentHealthInfo_ForParent result) {
        try {
            // A null response or a false status is replaced by the cached copy when one exists;
            // otherwise the checks below decide on the original value.
            if (result == null || !result.getObjectResult().isStatus()) {
                // lay thong tin suc khoe trong cache
                String json = MISACache.getInstance().getString(MISAConstant.Cache_HealthExamination+ MISAConstant.StudentID);
                if (json != null) {
                    result = new Gson().fromJson(json, ResponGetStudentHealthInfo_ForParent.class);
                }
            }
            // Any result with a non-null record list is cached under Cache_HealthExamination plus
            // the student id, so a later failed load can show it. The JSON is written before
            // sorting, so the cache keeps the server's order.
            if(result!=null &&result.getCheckPeriodDetail()!=null)
            {
                MISACache.getInstance().putString(MISAConstant.Cache_HealthExamination+ MISAConstant.StudentID,
                        new Gson().toJson(result));
                // An empty list shows NotYetData and hides the retry button, unlike a failed load.
                if(result.getCheckPeriodDetail().size()==0)
                {
                    messageView.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.NotYetData));
                    swipeRefreshLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                }
                else {
                    messageView.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);

                    // Sorts in place in descending order: rhs is compared to lhs, so the latest
                    // check date comes first. Records with equal dates keep their relative order
                    // because Collections.sort is stable.
                    Collections.sort(result.getCheckPeriodDetail(), new Comparator<CheckPeriodDetail>() {
                        @Override
                        public int compare(CheckPeriodDetail lhs, CheckPeriodDetail rhs) {
                            return compareByDate(lhs, rhs);
                        }

                        public int compareByDate(CheckPeriodDetail lhs, CheckPeriodDetail rhs) {
                            return rhs.getHealthCheckDate().compareTo(lhs.getHealthCheckDate());
                        }
                    });

                    adapter.setItems(result.getCheckPeriodDetail());
                    adapter.notifyDataSetChanged();
                }
            }
            else
            {
                // Reached when result is null or has no record list: NotGetData is shown with the
                // retry button.
                emptyText.setText(getString(R.string.NotGetData));
                messageView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
    @Override
    public BaseListAdapter<CheckPeriodDetail> createAdapter() {

        HealthExaminationAdapter adapter = new HealthExaminationAdapter(getActivity());
        return adapter;
    }

    @Override
    public void loadData() {
        try {
            RequestSchoolYearAndStudentID req = new RequestSchoolYearAndStudentID();
            req.setSchoolYear(MISAConstant.SCHOOL_YEAR);
            req.setStudentID(MISAConstant.StudentID);

            // The service call runs on the calling thread; only showHealthInfo, which touches
            // views, is posted to the UI thread.
            final ResponGetStudentHealthInfo_ForParent result = StudentService.getInstance().getStudentHealthInfo(req);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        showHealthInfo(result);
                    } catch (Exception ex) {
                        MISACommon.handleException(ex);
                    }
                }
            });

        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }


    @Override
    public void loadMoreData() {

    }
    @Override
    public void refresh(boolean showMessage) {
        try {
            // Delegates to the base class's onRefresh; showMessage is not used.
            onRefresh();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_health_examination;
    }
}
