/*
 * News tab of the dashboard: it asks a presenter for three independent data sets (schedule, school
 * fee and study marks) and rebuilds one mixed RecyclerView list only after all three have
 * answered. Each NewsView callback, on success or failure, sets its loaded flag and stores data,
 * storing empty data on failure, then calls sortData, which does nothing until all three flags are
 * true. Fee data is kept in the shared static MISAConstant.listFeeInfos, so a later instance can
 * reuse it without loading again. Swipe-to-refresh clears the flags and repeats the three loads.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ItemContenEmpty;
import vn.com.cyretro.qlth.entities.ItemTitle;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.Schedule;
import vn.com.cyretro.qlth.entities.TestMarksStudy;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.fragment.PresenterFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel.ItemContentEmptyBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel.ItemScheduleBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel.ItemSchoolFeeBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel.ItemTestMarksStudyBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel.ItemTitleBinder;

/**
 * Implements NewsView so that the presenter built in createPresenter, which is given this
 * fragment, can report results back.
 */
public class NewsFragment extends PresenterFragment implements NewsView {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;

    }

    /**
     * khai bao control
     */
    private RecyclerView recyclerView;
    private LinearLayout rootLayout;
    public LoadingDialog loadingDialog;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * mang chua item
     */
    private List<Object> items;
    private MultiTypeAdapter adapter;
    /**
     * Kept as a field so a swipe refresh can turn on its animation before the data is reloaded.
     */
    private ItemScheduleBinder scheduleBinder;

    /**
     * Khai bao bien
     */
    int currentYear;
    private List<TestMarksStudy> studyList;
    private Schedule schedule;

    /**
     * A flag becomes true when its load answers, whether it succeeds or fails; sortData builds the
     * list only when all three are true, and a refresh resets them.
     */
    private boolean scheduleLoaded = false;
    private boolean schoolFeeLoaded = false;
    private boolean studyLoaded = false;


    /**
     * Each call builds a new presenter through createPresenter rather than returning one that
     * already exists.
     */
    public Object scheduleDataLoad() {
        return createPresenter();
    }

    @Override
    protected void initViews(View view) {
        // The order matters: views must be found before the adapter is attached to recyclerView,
        // items must exist before fillData passes it to the adapter, and binders must be
        // registered before loads deliver results. Because there is one try block, a failure in an
        // early step skips all later steps.
        try {
            // initView
            initViews2(view);
            // khoi tao du lieu
            initData();
            // dang ky layout
            registerMultiType();

            // doi chieu du lieu
            fillData();

            //add event
            addEvent();

        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment fragmentGettingStarted");
        }

    }

    private void addEvent() {
        try {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        scheduleBinder.setAnimate(true);
                        swipeRefresh.setRefreshing(true);
                        // The flags are cleared before the loads start, so sortData waits for all
                        // three new answers instead of rebuilding from old data.
                        scheduleLoaded = false;
                        schoolFeeLoaded = false;
                        studyLoaded = false;
                        ((NewsPresenter) presenter).loadSchedule();
                        // Drops the shared cached fee list. The cleared flags stop sortData from
                        // reading it until onSchoolFeeLoaded or onSchoolFeeFail stores a new one.
                        MISAConstant.listFeeInfos = null;
                        ((NewsPresenter) presenter).loadSchoolFee();
                        ((NewsPresenter) presenter).loadStudyInfo();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, " NewsFragment onRefresh");
                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment addEvent");
        }

    }

    /**
     * khoi tao data
     */
    private void initData() {
        try {
            // The same list instance is given to the adapter in fillData and later cleared and
            // refilled in place, so it must not be replaced with a new list.
            items = new ArrayList<>();
            currentYear = Calendar.getInstance().get(Calendar.YEAR);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment initData");
        }
    }

    /**
     * dang ky item
     */
    private void registerMultiType() {
        try {
            scheduleBinder = new ItemScheduleBinder(getContext());
            adapter = new MultiTypeAdapter();
            // Every class placed into items needs a binder registered here to be displayed.
            adapter.register(ItemTitle.class, new ItemTitleBinder());
            adapter.register(ItemContenEmpty.class, new ItemContentEmptyBinder(getContext()));
            adapter.register(Schedule.class, scheduleBinder);
            adapter.register(TestMarksStudy.class, new ItemTestMarksStudyBinder(getContext()));
            adapter.register(ListFeeInfo.class, new ItemSchoolFeeBinder(getContext()));
            recyclerView.setAdapter(adapter);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment registerMutitype");
        }
    }

    private void fillData() {
        try {
            // The adapter shows the empty list until sortData fills it.
            adapter.setItems(items);
            showLoading();
            ((NewsPresenter) presenter).loadSchedule();
            // A non-empty fee list already stored by an earlier load is reused: its last entry is
            // marked as last and the fee flag is set without calling loadSchoolFee. The sortData
            // call here builds nothing until schedule and study have also answered.
            if (MISAConstant.listFeeInfos != null && MISAConstant.listFeeInfos.size() > 0) {
                if (MISAConstant.listFeeInfos.size() > 0)
                    MISAConstant.listFeeInfos.get(MISAConstant.listFeeInfos.size() - 1).setLastItem(true);
                schoolFeeLoaded = true;
                sortData();
            } else
                ((NewsPresenter) presenter).loadSchoolFee();
            ((NewsPresenter) presenter).loadStudyInfo();

        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment fillData");
        }
    }

    /**
     * cho phần thông báo
     */
    private void getDataNotification() {
        // Adds the fixed notification header, made of the current time as HH:mm followed by the
        // today label, and then an empty-content row. sortData calls this first after clearing, so
        // notifications head every list it builds.
        try {
            /*
              khởi tạo cho phần today
             */
            Date dateToday = new Date();
            final String toDay = MISACommon.convertDateShort(dateToday);
            /*
              khởi tạo cho phần today
             */
            ItemTitle titleNotification = new ItemTitle(getString(R.string.notification).toUpperCase(), MISACommon.convertDateToString("HH:mm", dateToday, Locale.ENGLISH) + ", " + getString(R.string.today), CommonEnum.TypeNews.Notification.getValue());
            /*
            khởi tạo cho phần empty
             */
            ItemContenEmpty notificationEmpty = new ItemContenEmpty(getString(R.string.notification_empty));
            items.add(titleNotification);
            items.add(notificationEmpty);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment getDataNotification");
        }
    }

    /**
     * khởi tạo view cho màn hình tin tức
     */
    private void initViews2(View v) {
        try {
            recyclerView = (RecyclerView) v.findViewById(R.id.rcvData);
            rootLayout = (LinearLayout) v.findViewById(R.id.viewRoot);
            swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
            // Sets the colour of the refresh spinner.
            swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mainColor));
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment initView");
        }
    }

    public NewsPresenter createPresenter() {
        // Passes this fragment to the presenter as the NewsView that receives the results.
        return new NewsPresenter2(this);
    }

    public void showLoading() {
        loadingDialog = new LoadingDialog(getContext());
    }

    public void hideLoading() {
        // Does nothing if no dialog was created or if the dialog is not showing.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onScheduleLoaded(Schedule schedule) {
        try {
            // The flag is set before sortData so that this answer counts toward the three that are
            // needed.
            scheduleLoaded = true;
            this.schedule = schedule;
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment onDataScheduleSuccess");
        }
    }

    @Override
    public void onScheduleFail() {
        try {
            scheduleLoaded = true;
            // A failed load becomes an empty full-day schedule, so the flag completes and sortData
            // shows the empty-schedule placeholder.
            schedule = new Schedule(new ArrayList(), CommonEnum.TypeSchedule.FullDay.getValue());
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment onDataScheduleFail");
        }
    }

    /**
     * Builds the list only when all three loads have answered; calls made earlier do nothing. The
     * order is: notification, then the sections that have data (study, first unpaid fee,
     * schedule), then a header plus empty row for each section with no data. For example, with
     * marks present, no fees and an empty timetable, the list is notification header, empty row,
     * study header, marks, fee header, fee empty row, schedule header, schedule empty row.
     */
    private void sortData() {
        try {
            if (scheduleLoaded == true && schoolFeeLoaded == true && studyLoaded == true) {
                // Clearing in place keeps the list instance the adapter holds.
                items.clear();

                ItemTitle titleStudy = new ItemTitle(getString(R.string.study).toUpperCase(), getString(R.string.view_more), CommonEnum.TypeNews.Study.getValue());
                ItemTitle titleSchoolFee = new ItemTitle(getString(R.string.school_fee).toUpperCase(), getString(R.string.view_more), CommonEnum.TypeNews.SchoolFee.getValue());
                // Default schedule header, used by the empty-schedule placeholder when there is no
                // timetable.
                ItemTitle titleScheduleMorning = new ItemTitle(getString(R.string.schedule).toUpperCase(), "", CommonEnum.TypeNews.Schedule.getValue());

                getDataNotification();
                if (studyList.size() > 0) {
                    items.add(titleStudy);
                    items.addAll(studyList);
                }
                // Only the first fee with a positive remaining amount is shown, marked as the last
                // item. If the list is non-empty but nothing remains to pay, no fee section
                // appears, because the placeholder below is added only for an empty list.
                if (MISAConstant.listFeeInfos.size() > 0) {
                    for (ListFeeInfo feeInfo : MISAConstant.listFeeInfos) {
                        if (feeInfo.getRemainingTotalAmount() > 0) {
                            feeInfo.setLastItem(true);
                            items.add(titleSchoolFee);
                            items.add(feeInfo);
                            break;
                        }
                    }

                }

                // The header text follows the schedule type: full day, morning, or afternoon for
                // any other value.
                if (schedule != null && schedule.getTimeTableList().size() > 0) {
                    if (schedule.getTypeSchedule() == CommonEnum.TypeSchedule.FullDay.getValue())
                        titleScheduleMorning = new ItemTitle(getString(R.string.schedule).toUpperCase(), "", CommonEnum.TypeNews.Schedule.getValue());
                    else if (schedule.getTypeSchedule() == CommonEnum.TypeSchedule.Morning.getValue())
                        titleScheduleMorning = new ItemTitle(getString(R.string.schedule_moring).toUpperCase(), "", CommonEnum.TypeNews.Schedule.getValue());
                    else
                        titleScheduleMorning = new ItemTitle(getString(R.string.schedule_afternoon).toUpperCase(), "", CommonEnum.TypeNews.Schedule.getValue());
                    items.add(titleScheduleMorning);
                    items.add(schedule);
                }

                // Sections with no data are appended after all sections that have data, each as
                // its header followed by an empty-content row.
                if (studyList.size() == 0) {
                    items.add(titleStudy);
                    // Fills the message with the school year as the current year and the next one.
                    ItemContenEmpty studyEmpty = new ItemContenEmpty(String.format(getString(R.string.study_empty), String.valueOf(currentYear), String.valueOf(currentYear + 1)));
                    items.add(studyEmpty);
                }

                if (MISAConstant.listFeeInfos.size() == 0) {
                    items.add(titleSchoolFee);
                    ItemContenEmpty feeEmpty = new ItemContenEmpty(String.format(getString(R.string.school_fee_empty), String.valueOf(currentYear), String.valueOf(currentYear + 1)));
                    items.add(feeEmpty);
                }

                if (schedule == null || schedule.getTimeTableList().size() == 0) {
                    items.add(titleScheduleMorning);
                    ItemContenEmpty scheduleEmpty = new ItemContenEmpty(getString(R.string.schedule_empty));
                    items.add(scheduleEmpty);
                }

                // Redraws from the refilled items and closes any loading dialog.
                adapter.notifyDataSetChanged();
                hideLoading();
                // During a swipe refresh the spinner keeps turning for one more second, then stops
                // and the list is made visible.
                if (swipeRefresh.isRefreshing()) {
                    // new Handler() attaches to the calling thread's Looper, so sortData has to
                    // run on a thread that has one, such as the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment sortData");
        }
    }

    @Override
    public void onSchoolFeeLoaded(List<ListFeeInfo> listFeeInfos) {
        try {
            schoolFeeLoaded = true;
            // Stores the result in the shared static field, which outlives this fragment and lets
            // a later fillData skip loading fees.
            MISAConstant.listFeeInfos = listFeeInfos;
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment onDataSchoolFeeSuccess");
        }
    }

    @Override
    public void onSchoolFeeFail() {
        try {
            schoolFeeLoaded = true;
            // A failure stores an empty list, so sortData shows the fee placeholder instead of
            // reading null.
            MISAConstant.listFeeInfos = new ArrayList<>();
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment onDataSchoolFeeFail");
        }
    }

    @Override
    public void onStudyLoaded(List<TestMarksStudy> studyList) {
        try {
            studyLoaded = true;
            this.studyList = studyList;
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment onDataStudyInforSuccess");
        }
    }

    @Override
    public void onStudyFail() {
        try {
            studyLoaded = true;
            // A failure stores an empty list, so sortData adds the study placeholder.
            this.studyList = new ArrayList<>();
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment onDataStudyInforFail");
        }
    }

    @Override
    public void onNotAuthenticated() {
        try {
          // Hands the logout to MISACommon with this fragment's context.
          MISACommon.logoutNotAuthen(getContext());
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsFragment onNotAuthenticated");
        }
    }
}
