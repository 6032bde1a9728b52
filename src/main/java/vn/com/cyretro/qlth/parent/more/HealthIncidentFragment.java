/*
 * Shows a student's health incidents as date groups, newest first, in the expandable list from
 * ExpandableListFragment. loadData2 fetches health info from StudentService and posts it to
 * showHealthInfo on the UI thread. When the call fails, showHealthInfo substitutes the cached
 * JSON. It caches any successful response under HealthIncident plus the student id, rebuilds the
 * shared groups and childrenMap that the adapter reads, and expands every group. Empty or failed
 * loads show a message with a retry button that goes through the list's refresh.
 */
package vn.com.cyretro.qlth.parent.more;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.base.ExpandableListFragment;
import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetStudentHealthInfo_ForParent;
import vn.com.cyretro.qlth.model.HealthIncident;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;

public class HealthIncidentFragment extends ExpandableListFragment<String, HealthIncident> implements StatusRefreshListener {

    /**
     * Looked up by the R.id.listView id and used for the footer and visibility. expandGroup,
     * refresh and the refreshable switch go through the base listView field.
     */
    private ListView listView2;
    private View messageView;
    private View retryButton;
    private TextView emptyText;
    /**
     * Controls pull-to-refresh in bindViews; with its default false, the feature is off.
     */
    private boolean refreshable;

    @Override
    public GroupedExpandableAdapter<String, HealthIncident> createAdapter() {
        // The adapter keeps the base class's groups and childrenMap objects. showHealthInfo clears
        // and refills them in place, so the adapter sees the new data after notifyDataSetChanged.
        HealthIncidentAdapter adapter = new HealthIncidentAdapter(getActivity(), groups, childrenMap);
        return adapter;
    }


    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        listView2 = (ListView) view.findViewById(R.id.listView);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View footerLine = inflater.inflate(R.layout.header_line, null);
        if (listView2 != null && footerLine != null) {
            listView2.addFooterView(footerLine);
        }

        messageView = view.findViewById(R.id.lvMessage);
        retryButton = view.findViewById(R.id.btnTryagain);
        emptyText = (TextView) view.findViewById(R.id.emtry);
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
        listView.setEnabledRefreshable(refreshable);
    }

    @Override
    public void loadData2() {
        try {
            RequestSchoolYearAndStudentID req = new RequestSchoolYearAndStudentID();
            req.setSchoolYear(MISAConstant.SCHOOL_YEAR);
            req.setStudentID(MISAConstant.StudentID);
            // The call runs on the calling thread; only the view update is posted to the UI
            // thread.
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

    public void showHealthInfo(ResponGetStudentHealthInfo_ForParent result) {
        try {
            // A null response or a false status is swapped for the cached copy if one exists. Only
            // responses with a true status are ever cached, so a cached copy passes the next
            // check.
            if (result == null || !result.getObjectResult().isStatus()) {
                // lay thong tin suc khoe trong cache
                String json = MISACache.getInstance().getString(MISAConstant.HealthIncident + MISAConstant.StudentID);
                if (json != null) {
                    result = new Gson().fromJson(json, ResponGetStudentHealthInfo_ForParent.class);
                }
            }
            if (result != null && result.getObjectResult().isStatus()) {
                MISACache.getInstance().putString(MISAConstant.HealthIncident + MISAConstant.StudentID,
                        new Gson().toJson(result));
                messageView.setVisibility(View.GONE);
                listView2.setVisibility(View.VISIBLE);
                // Cleared before grouping so a reload does not append to the previous groups.
                groups.clear();
                childrenMap.clear();
                if (result.getHealthIncident().size() > 0) {
                    // The starting date comes from the first incident before sorting. If that is
                    // not the newest day, the first sorted item takes the else branch with an
                    // empty currentList, which the size check skips, so no empty group appears.
                    HealthIncident first = result.getHealthIncident().get(0);
                    String currentDate = MISACommon.convertDateForDailyAbsence(MISACommon.addGTM(first.getIncidentDate()));
                    List<HealthIncident> currentList = new ArrayList<HealthIncident>();

                    // Sắp xếp danh sách giảm dần theo ngày sự cố - từ mới nhất đến cũ hơn
                    Collections.sort(result.getHealthIncident(), new Comparator<HealthIncident>() {
                        @Override
                        public int compare(HealthIncident lhs, HealthIncident rhs) {
                            return compareByDate(lhs, rhs);
                        }

                        public int compareByDate(HealthIncident lhs, HealthIncident rhs) {

                            // rhs is compared to lhs, giving descending order with the most recent
                            // incident first.
                            return rhs.getIncidentDate().compareTo(lhs.getIncidentDate());
                        }
                    });
                    // gom nhóm các sự cố theo ngày
                    for (HealthIncident item : result.getHealthIncident()) {
                        // Incidents are grouped by their converted day string, and because the
                        // list is sorted, all items of one day are adjacent. For example, three
                        // incidents converting to D1, D1 and D2 give groups [D1, D2] holding two
                        // and one children. Each time the day changes, the finished list is stored
                        // and a new one is started.
                        String createdDate = MISACommon.convertDateForDailyAbsence(MISACommon.addGTM(item.getIncidentDate()));
                        if (createdDate.equalsIgnoreCase(currentDate)) {
                            currentList.add(item);
                        } else {
                            if (currentList.size() > 0) {
                                groups.add(currentDate);
                                childrenMap.put(currentDate, currentList);
                            }
                            currentList = new ArrayList<HealthIncident>();
                            currentList.add(item);

                            // gán lại ngày hiện tại
                            currentDate = MISACommon.convertDateForDailyAbsence(MISACommon.addGTM(item.getIncidentDate()));
                        }
                    }
                    // The loop stores a group only when the day changes, so the last day's group
                    // is added here.
                    if (currentList.size() > 0) {
                        groups.add(currentDate);
                        childrenMap.put(currentDate, currentList);
                    }

                    // Groups are expanded after the adapter is notified, so every date shows its
                    // incidents without a tap.
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < groups.size(); i++) {
                        listView.expandGroup(i);
                    }
                } else {
                    // No incidents: NotYetData is shown, with the retry button still visible.
                    messageView.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.NotYetData));
                    listView2.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            } else {
                // Neither a successful response nor a cached one: NotGetData is shown with retry.
                messageView.setVisibility(View.VISIBLE);
                emptyText.setText(getString(R.string.NotGetData));
                listView2.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }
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
            // Delegates to the base list's refresh; showMessage is not used.
            listView.refresh();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_health_incedent;
    }
}
