/*
 * Shows the parent's recent conversations across all their children, newest first. When there is
 * nothing to show, an empty layout with a try-again button replaces the list. loadData builds one
 * request from every child's student and class IDs and calls the service. It then posts a runnable
 * to the UI thread that falls back to a cached reply, caches fresh non-empty replies, and refills
 * the items list the adapter holds. An isLoading flag is set before the request and cleared when
 * that runnable ends. The flag lets refreshIfIdle and loadData's own guard refuse a second load
 * while one is running; onResume goes through refreshIfIdle.
 */
package vn.com.cyretro.qlth.parent.conversion;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.qlth.api.ConversationService;
import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.base.RefreshableListFragment;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ConversationFullDetail;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.RequestSelectAllConversation;
import vn.com.cyretro.qlth.entities.ResponSelectAllConversation;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainActivity;

/**
 * Màn hình danh sách cuộc trò chuyện gần đây
 */
public class LastedConversationFragment extends
        RefreshableListFragment<ConversationFullDetail> {

    private LastedConversationAdapter conversationAdapter;

    private View emptyLayout;
    private TextView tryAgainButton;

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        emptyLayout = (View) rootView.findViewById(R.id.lvMessage);
        tryAgainButton = (TextView) rootView.findViewById(R.id.btnTryagain);
        // A header line is added here, and a separate footer line is added after each successful
        // load.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.header_line, null);
        listView.addHeaderView(getActivity().getLayoutInflater().inflate(R.layout.header_line, null));
        tryAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Retry calls onRefresh directly without the idle check, but loadData's own
                    // guard still drops it while a load is running.
                    onRefresh();
                }
                catch (Exception ex)
                {
                    MISACommon.handleException(ex);
                }
            }
        });
        // Skipping the initial load is turned on here. onResume requests a refresh through
        // refreshIfIdle each time the screen resumes.
        this.setSkipInitialLoad(true);
        /**
         * Set enable tự refresh cho danh sách
         */
        listView.setEnabledRefreshable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lasted_conversation;
    }

    @Override
    public BaseListAdapter<ConversationFullDetail> createAdapter() {
        // items is the list the adapter shows. loadData clears and refills this same object
        // instead of replacing it, then calls notifyDataSetChanged.
        items = new ArrayList<ConversationFullDetail>();
        conversationAdapter = new LastedConversationAdapter(getActivity());
        conversationAdapter.setItems(items);
        return conversationAdapter;
    }

    private ResponSelectAllConversation response;

    private View footerView;
    /**
     * Set on the thread that runs loadData and cleared on the UI thread or in the error paths; it
     * is a plain field.
     */
    private boolean isLoading;

    @Override
    public void loadData() {
        try {
            // This blocks overlapping loads. The flag is cleared when the UI runnable ends, or
            // when no runnable is posted.
            if (isLoading)
                return;
            isLoading = true;
            // MainActivity.instance must already be set. Otherwise this throws, and the outer
            // catch clears the flag.
            MainActivity.instance.onLoadConversation();
            final RequestSelectAllConversation request = new RequestSelectAllConversation();
            request.setConversionType(0);
            request.setUserID(MISACommon.getInfor().getUserID());
            request.setSchoolYear(MISAConstant.SCHOOL_YEAR);

            List<ListChildren> listChildren = MISACommon
                    .getListChildren();
            List<String> listStudentID = new ArrayList<String>();
            List<Integer> listClass = new ArrayList<Integer>();
            // Student and class IDs are collected in the same order, so index i of both lists
            // belongs to the same child. No children yields two empty lists.
            for (ListChildren children : listChildren) {
                listStudentID.add(children.getStudentID());
                listClass.add(children.getClassID());
            }
            request.setStudentIDs(listStudentID);
            request.setClassIDs(listClass);
            // The school level comes from the cache, with "-1" passed as the default when nothing
            // is stored.
            request.setSchoolLevel(MISACommon.getSchoolLevel(MISACache
                    .getInstance().getString(MISAConstant.SchoolLevel_Cache,
                            "-1")));

            response = ConversationService.getInstance().selectAllConversation(
                    request);
            // When the fragment is detached no runnable is posted, so the flag is cleared in the
            // else branch instead.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                       try {
                            // The footer is removed first and re-added only when there are
                            // conversations, so it appears at most once and is absent from the
                            // empty state.
                            listView.removeFooterView(footerView);
                            // A missing or failed reply is replaced by the last stored reply under
                            // "Cache_AllConversation" plus this request's JSON, if one exists.
                            if (response == null || !response.getObjectResult().isStatus()) {
                                String json = MISACache.getInstance()
                                        .getString(
                                                "Cache_AllConversation"
                                                        + new Gson()
                                                        .toJson(request));
                                if (json != null) {
                                    response = new Gson()
                                            .fromJson(json,
                                                    ResponSelectAllConversation.class);
                                }
                            }

                            // A reply with no conversations is treated like no reply: the list and
                            // its swipe layout are hidden and the empty layout is shown. The old
                            // items stay in the list but are not visible.
                            if (response == null
                                    || response.getConversationDetails() == null || response.getConversationDetails().size() == 0) {
                    
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    listView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                    
                            } else {
                                // Every non-empty reply is written back to the cache, including
                                // one just read from it.
                                MISACache.getInstance()
                                        .putString(
                                                "Cache_AllConversation"
                                                        + new Gson()
                                                        .toJson(request),
                                                new Gson().toJson(response));
                                emptyLayout.setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.VISIBLE);
                                listView.addFooterView(footerView);
                                items.clear();
                                // The reply's own list is sorted in place, then copied into items.
                                Collections.sort(
                                        response.getConversationDetails(),
                                        new Comparator<ConversationFullDetail>() {
                                            public int compare(
                                                    ConversationFullDetail arg0,
                                                    ConversationFullDetail arg1) {
                                                return compareByCreatedDateDesc(
                                                        arg0, arg1);
                                            }
                                        });
                                items.addAll(response.getConversationDetails());
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            MISACommon.handleException(ex);
                        } finally {
                            // Clearing the flag in finally lets the next refresh run even if
                            // sorting or binding throws.
                            isLoading = false;
                        }
                    }
                });
            } else {
                isLoading = false;
            }
        } catch (Exception ex) {
            isLoading = false;
            MISACommon.handleException(ex);
        }
    }

    /**
     * Compares arg1 to arg0, reversing the natural order, so later dates sort first: a
     * conversation from the 3rd comes before one from the 1st. A null created date throws, and the
     * runnable's catch passes that to handleException.
     */
    protected int compareByCreatedDateDesc(ConversationFullDetail arg0,
                                           ConversationFullDetail arg1) {
        return arg1.getCreatedDate().compareTo(arg0.getCreatedDate());
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void onResume() {
        // A refresh is requested before the base onResume runs, unless a load is already in
        // progress.
        refreshIfIdle();
        super.onResume();
    }

    public void refreshIfIdle() {
        if (!isLoading) {
            onRefresh();
        }
    }

}
