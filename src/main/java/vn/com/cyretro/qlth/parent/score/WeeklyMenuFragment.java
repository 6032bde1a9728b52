/*
 * Shows the current student's weekly menu as an expandable list grouped by day, with a week picker
 * in the list header. bindViews builds the header, footer, picker and retry button, then applies
 * the last saved week selection and refreshes the list. loadData2 requests the menu for
 * weekStartDate and the child's age in months, and falls back to a cached copy when the request
 * fails. It then rebuilds groups and childrenMap on the UI thread. The adapter from createAdapter
 * shares those same collections, so they are cleared and refilled in place.
 */
package vn.com.cyretro.qlth.parent.score;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.base.ExpandableListFragment;
import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.control.TimeSelectDialog;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.RequestGetMNWeeklyMenu;
import vn.com.cyretro.qlth.entities.ResponGetMNWeeklyMenu;
import vn.com.cyretro.qlth.entities.SelectTime;
import vn.com.cyretro.qlth.entities.WeeklyMenuDetail;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;

public class WeeklyMenuFragment extends ExpandableListFragment<String, WeeklyMenuDetail> implements StatusRefreshListener {
    /**
     * weekStartDate drives both the request and the cache key; it stays null until a saved or
     * picked week sets it.
     */
    private Date weekStartDate;
    private Date weekEndDate;
    private TimeSelectDialog weekPicker;
    /**
     * Assigned on the thread that runs loadData2, then read and possibly replaced inside the
     * runnable posted to the UI thread.
     */
    private ResponGetMNWeeklyMenu weeklyMenuResponse;
    private LinearLayout selectTimeLayout;
    private TextView selectTimeText;
    private View selectWeekView;

    private View messageView;
    private View tryAgainButton;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_weeklymenu;
    }

    @Override
    public void loadMoreData() {
    }

    @Override
    public void refresh(boolean syncData) {
        listView.refreshSafely();

    }

    /**
     * Only WEEK does anything. A saved week updates the label and dates; the list refreshes even
     * when none is saved, using whatever weekStartDate already holds (null on first use).
     */
    public void applyWeekSelection(CommonEnum.TimeType timeType) {
        try {
            if (timeType == CommonEnum.TimeType.WEEK) {
                SelectTime week = TimeSelectDialog.getLatestTime(timeType);
                if (week != null) {
                    selectTimeText.setText(week.getItem());
                    this.weekStartDate = week.getStartDate();
                    this.weekEndDate = week.getEndDate();
                }
                listView.refresh();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        try {
            // Load header select week
            selectWeekView = inflater.inflate(R.layout.layout_select_week, null);
            selectTimeLayout = (LinearLayout) selectWeekView.findViewById(R.id.rlSelectTime);
            selectTimeText = (TextView) selectWeekView.findViewById(R.id.tvSelectTime);

            View lineView = inflater.inflate(R.layout.header_line, null);

            // The header view hosts the week label whose click opens the picker, so it scrolls
            // with the list content.
            listView.addHeaderView(selectWeekView);
            listView.addFooterView(lineView);
            // Dialog cho phép select tuần
            weekPicker = new TimeSelectDialog(getActivity(), CommonEnum.TimeType.WEEK, new TimeSelectDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(Date dateFrom, Date dateTo, String item) {
                    try {
                        // The start date is stored before the refresh so the reload requests the
                        // newly chosen week.
                        weekStartDate = dateFrom;

                        selectTimeText.setText(item);
                        listView.refresh();
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
            listView.setEnabledRefreshable(true);
            messageView = view.findViewById(R.id.lvMessage);
            tryAgainButton = view.findViewById(R.id.btnTryagain);

            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        refresh(true);
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });

            listView.setEnabledLoadMore(false);

            // Must run after selectTimeText and listView exist, since it writes the label and
            // refreshes the list.
            applyWeekSelection(CommonEnum.TimeType.WEEK);


            selectTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weekPicker.show();
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public GroupedExpandableAdapter<String, WeeklyMenuDetail> createAdapter() {
        return new WeeklyMenuAdapter(getActivity(), groups, childrenMap);
    }

    @Override
    public void loadData2() {
        try {
            RequestGetMNWeeklyMenu requestGetMNWeeklyMenu = new RequestGetMNWeeklyMenu();
            // The birth date comes from the child whose ID matches MISAConstant.StudentID. If none
            // matches, the current date stays, so the age sent is getMonthDiff between today and
            // today.
            Date dofBirth = new Date();
            for (ListChildren children : MISACommon.getListChildren()) {
                if (children.getStudentID().equals(MISAConstant.StudentID)) {
                    dofBirth = children.getDateOfBirth();
                }
            }
            requestGetMNWeeklyMenu.setAge(MISACommon.getMonthDiff(dofBirth, new Date()));
            requestGetMNWeeklyMenu.setStartDate(weekStartDate);

            // The service call runs on whatever thread calls loadData2; only the UI work below is
            // posted with runOnUiThread.
            weeklyMenuResponse = StudentService.getInstance().getMNWeeklyMenu(requestGetMNWeeklyMenu);

            //bind to ui
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Cleared in place because the adapter holds these same objects; replacing
                        // them would leave the adapter showing old data.
                        groups.clear();
                        childrenMap.clear();

                        // The cache key is Cache_Menu plus the start date with its time removed
                        // plus the student ID, so each week of each student has its own entry.
                        if (weeklyMenuResponse == null || !weeklyMenuResponse.getObjectResult().isStatus()) {
                            //get from cache
                            String cacheweeklyMenuResponse = MISACache.getInstance().getString(MISAConstant.Cache_Menu + MISACommon.removeHour(weekStartDate).toString() + MISAConstant.StudentID);

                            weeklyMenuResponse = new Gson().fromJson(cacheweeklyMenuResponse, ResponGetMNWeeklyMenu.class);
                        }
                        // With neither the server nor the cache giving a successful response, the
                        // message view with its retry button replaces the list and the groups stay
                        // empty.
                        if (weeklyMenuResponse == null || !weeklyMenuResponse.getObjectResult().isStatus()) {
                            messageView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);

                            return;
                        }

                        //save data to cache
                        MISACache.getInstance().putString(MISAConstant.Cache_Menu + MISACommon.removeHour(weekStartDate).toString() + MISAConstant.StudentID, new Gson().toJson(weeklyMenuResponse));

                        // An empty menu shows the empty list rather than the message view.
                        if (weeklyMenuResponse.getWeeklyMenuDetails() == null || weeklyMenuResponse.getWeeklyMenuDetails().size() <= 0) {
                            listView.setEnabledLoadMore(false);

                            messageView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            // Group consecutive details of the same day under one header
                            String tmpStr;
                            List<WeeklyMenuDetail> weeklyList = new ArrayList<WeeklyMenuDetail>();
                            // Labels are the localized date word plus dayOfWeek + 1, so dayOfWeek
                            // 0 gives a label ending in 1. The first run starts with the first
                            // detail's day.
                            String selectedStr = getString(R.string.date) + " " + (weeklyMenuResponse.getWeeklyMenuDetails().get(0).getDayOfWeek() + 1);
                            for (WeeklyMenuDetail item : weeklyMenuResponse.getWeeklyMenuDetails()) {
                                tmpStr = getString(R.string.date) + " " + (item.getDayOfWeek() + 1);

                                // Consecutive details with the same label form one group. For days
                                // 0, 0, 1, the first two items collect under the label ending in
                                // 1; at day 1 that group is stored and a new list starts with the
                                // third item under the label ending in 2.
                                if (tmpStr.equalsIgnoreCase(selectedStr)) {

                                    weeklyList.add(item);
                                } else {
                                    if (weeklyList.size() > 0) {
                                        groups.add(selectedStr);
                                        childrenMap.put(selectedStr, weeklyList);
                                    }
                                    weeklyList = new ArrayList<WeeklyMenuDetail>();
                                    weeklyList.add(item);

                                    selectedStr = getString(R.string.date) + " " + (item.getDayOfWeek() + 1);
                                }
                            }
                            // Stores the final run, which the loop itself never flushes.
                            if (weeklyList.size() > 0) {
                                groups.add(selectedStr);
                                childrenMap.put(selectedStr, weeklyList);
                            }
                            listView.setEnabledLoadMore(false);
                            messageView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }


                    } catch (Exception ex1) {
                        MISACommon.handleException(ex1);
                    }

                }
            });

        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

}
