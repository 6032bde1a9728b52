/*
 * Shows the current student's monthly height and weight measurements in a refreshable list built
 * on RefreshableListFragment. loadData sends the request where it is called, then moves to the
 * main thread through runOnUiThread. There it falls back to the MISACache copy on failure,
 * re-caches any usable response and refills the items list. The retry button and refresh both lead
 * to onRefresh. A usable response with no details shows NotData, and no usable response shows
 * NotGetData.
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
import vn.com.cyretro.qlth.entities.MeasureDetail;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetMNMeasureDetail;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;

public class MeasureDetailFragment extends RefreshableListFragment<MeasureDetail> implements StatusRefreshListener {
    private View messageView;
    private View retryButton;
    private ResponGetMNMeasureDetail measureResponse;
    private TextView emptyText;

    @Override
    public int getLayoutId() {
        return R.layout.monthly_comment;
    }

    @Override
    public void refresh(boolean noListen) {
        // noListen is ignored; this only delegates to onRefresh.
        onRefresh();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        // The footer is added in bindViews, before any data arrives through loadData.
        View footerView = inflater.inflate(R.layout.header_line, null);
        listView.addFooterView(footerView);

        listView.setEnabledRefreshable(true);

        messageView = view.findViewById(R.id.lvMessage);
        retryButton = view.findViewById(R.id.btnTryagain);
        emptyText = (TextView) view.findViewById(R.id.emtry);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Retry goes through refresh, so it follows the same path as an external
                    // refresh request.
                    refresh(true);
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }
        });
    }

    @Override
    public BaseListAdapter<MeasureDetail> createAdapter() {
        // items is replaced with a new empty list that the adapter receives; loadData later clears
        // and refills this same field.
        items = new ArrayList<>();
        MeasureDetailAdapter adapter = new MeasureDetailAdapter(getActivity());
        adapter.setItems(items);
        return adapter;
    }

    @Override
    public void loadData() {
        try {

            RequestSchoolYearAndStudentID requestSchoolYearAndStudentID = new RequestSchoolYearAndStudentID();
            requestSchoolYearAndStudentID.setSchoolYear(MISAConstant.SCHOOL_YEAR);
            requestSchoolYearAndStudentID.setStudentID(MISAConstant.StudentID);
            // The response is kept in a field because the Runnable below reads it and may replace
            // it with the cached copy.
            measureResponse = StudentService.getInstance().getMNMeasureDetail(requestSchoolYearAndStudentID);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (measureResponse == null || !measureResponse.getObjectResult().isStatus()) {
                            String measureDetailCache = MISACache.getInstance().getString(MISAConstant.MeasureDetail+MISAConstant.StudentID);
                            // A missing cache entry leaves measureResponse as it was, and the next
                            // check treats that as a failure.
                            if (measureDetailCache != null) {
                                measureResponse = new Gson().fromJson(measureDetailCache, ResponGetMNMeasureDetail.class);
                            }
                        }
                        // This also rewrites the cache when the data has just come from it,
                        // storing the same JSON again.
                        if (measureResponse != null && measureResponse.getObjectResult().isStatus()) {
                            MISACache.getInstance().putString(MISAConstant.MeasureDetail+MISAConstant.StudentID, new Gson().toJson(measureResponse));
                            messageView.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                            // Clearing first makes each load replace the list rather than append
                            // to it.
                            items.clear();
                            if (measureResponse.getMeasureDetails() != null) {
                                items.addAll(measureResponse.getMeasureDetails());
                            }
                            // An empty or null detail list still counts as success, but it
                            // switches to the NotData message instead of the list.
                            if (measureResponse.getMeasureDetails() == null || measureResponse.getMeasureDetails().size() == 0) {
                                messageView.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                listView.setVisibility(View.GONE);
                                emptyText.setText(getString(R.string.NotData));
                            }//End if

                        } else {
                            // With no usable response from the server or the cache, the list is
                            // hidden and the message view shows NotGetData.
                            messageView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            emptyText.setText(getString(R.string.NotGetData));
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

    /**
     * Does nothing, because all details arrive in the single loadData response.
     */
    @Override
    public void loadMoreData() {

    }
}
