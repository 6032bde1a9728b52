/*
 * Shows the current student's growth charts as a refreshable list holding a single row. loadData
 * requests the standard data for the student, then on the main thread falls back to the MISACache
 * copy when the response is null or its status is false. If a response with a standards list is
 * available, it is cached, made the only item and drawn by MeasureStandardAdapter. Otherwise the
 * NotGetData message and the retry button are shown. The retry button and refresh both call
 * onRefresh.
 */
package vn.com.cyretro.qlth.parent.more;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.base.RefreshableListFragment;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetMeasureStandardData;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;

public class MeasureStandardFragment extends RefreshableListFragment<ResponGetMeasureStandardData> implements StatusRefreshListener {
    private View messageView;
    private View retryButton;
    private ResponGetMeasureStandardData measureResponse;
    private TextView emptyText;

    @Override
    public BaseListAdapter<ResponGetMeasureStandardData> createAdapter() {
        // items is replaced with a new empty list given to the adapter, and loadData refills it
        // with exactly one element.
        items = new ArrayList<>();
        MeasureStandardAdapter adapter = new MeasureStandardAdapter(getActivity());
        adapter.setItems(items);

        return adapter;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        listView.setEnabledRefreshable(true);

        messageView = view.findViewById(R.id.lvMessage);
        retryButton = view.findViewById(R.id.btnTryagain);
        emptyText = (TextView) view.findViewById(R.id.emtry);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    retry();
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }
        });
    }

    /**
     * Retry and refresh both end in onRefresh.
     */
    protected void retry() {
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_examination;
    }

    @Override
    public void loadData() {
        try {
            //Gọi api getMeasureStandardData
            RequestSchoolYearAndStudentID requestSchoolYearAndStudentID = new RequestSchoolYearAndStudentID();
            // Only the student is set; the school year is left at whatever
            // RequestSchoolYearAndStudentID holds by default.
            requestSchoolYearAndStudentID.setStudentID(MISAConstant.StudentID);
            measureResponse = StudentService.getInstance().getMeasureStandardData(requestSchoolYearAndStudentID);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // The fallback runs on a null response or a false status, and a missing
                        // cache entry keeps the original response.
                        if (measureResponse == null || !measureResponse.getObjectResult().isStatus()) {
                            String measureStandardCache = MISACache.getInstance().getString(MISAConstant.MeasureStandard+MISAConstant.StudentID);
                            if (measureStandardCache != null) {
                                measureResponse = new Gson().fromJson(measureStandardCache, ResponGetMeasureStandardData.class);
                            }
                        }
                        // This test checks only for a missing response or a missing standards
                        // list, not the status, so any response that has standards is shown and
                        // cached.
                        if (measureResponse == null || measureResponse.getMMeasureStandards() == null) {
                            emptyText.setText(getString(R.string.NotGetData));
                            messageView.setVisibility(View.VISIBLE);
                            // The retry button is made visible explicitly along with the message
                            // view.
                            retryButton.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            return;
                        }

                        MISACache.getInstance().putString(MISAConstant.MeasureStandard + MISAConstant.StudentID, new Gson().toJson(measureResponse));
                        messageView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        //trường hợp lấy thông tin thành công
                        items.clear();
                        // The whole response is a single item, so the list shows one row carrying
                        // both charts; clearing first keeps it at one item after a refresh.
                        items.add(measureResponse);
                        adapter.setItems(items);
                        // The adapter is notified after setItems so the row is rebuilt with the
                        // new data.
                        adapter.notifyDataSetChanged();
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
    public void refresh(boolean noListen) {
        try {
            // noListen is ignored, and an exception from onRefresh is handled here instead of
            // reaching the caller.
            onRefresh();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Does nothing, because the single response holds all the chart data.
     */
    @Override
    public void loadMoreData() {

    }
}
