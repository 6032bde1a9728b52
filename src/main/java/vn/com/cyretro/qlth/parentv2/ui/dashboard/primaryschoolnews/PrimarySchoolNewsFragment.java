/*
 * Builds the primary-school dashboard feed as one RecyclerView list of mixed row types, filled
 * from three separate presenter loads: school fees, the timetable and the year's subjects.
 * initViews wires the views, date fields, adapter binders and refresh listener in that order, and
 * fillData then starts all three loads. Each success or empty callback stores its result, sets its
 * own loaded flag and calls sortData, which rebuilds the list only once all three flags are true.
 * Pull-to-refresh clears the flags and repeats the loads. Fee results are kept in the shared
 * static MISAConstant.listFeeInfos rather than in a field of this fragment.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.primaryschoolnews;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ItemContenEmpty;
import vn.com.cyretro.qlth.entities.ItemTitle;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.Schedule;
import vn.com.cyretro.qlth.entities.premarydashboard.PrimaryStudy;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.PresenterFragment;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel.ItemScheduleBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel.ItemSchoolFeeBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel.ItemTitleBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder.ItemPreContentEmptyBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.primaryschoolnews.viewholder.ItemPrimaryStudyBinder;

public class PrimarySchoolNewsFragment extends PresenterFragment implements PrimarySchoolView {
    /**
     * Created by showLoading and dismissed by hideLoading2, which does so only if it is showing at
     * that moment.
     */
    public LoadingDialog progressDialog;
    /**
     * Current year, set in initData; sortData puts it and year + 1 into the empty study and fee
     * messages.
     */
    int year;
    int month;
    int week;
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    private List<Object> items;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The three loaded flags gate sortData. Each is set by its own success or empty callback, and
     * all three are cleared together on refresh, so the list is rebuilt only after fees, timetable
     * and subjects have all answered.
     */
    private boolean isFeeLoaded;
    private boolean isScheduleLoaded;
    private Schedule schedule;
    private List<PrimaryStudy> primaryStudies;
    private boolean isStudyLoaded;
    /**
     * Kept so the refresh listener can call setAnimate(true) on the same binder instance the
     * adapter uses.
     */
    private ItemScheduleBinder scheduleBinder;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    /**
     * Builds the presenter with this fragment as its view; callers cast presenter back to
     * PrimarySchoolPresenter before each load call.
     */
    public PrimarySchoolPresenter newPresenter() {
        return new PrimarySchoolNewsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_premary_school_news;
    }

    @Override
    protected void initViews(View view) {
        // Order matters: initView finds recyclerView before registerMultiTypes sets its adapter,
        // and initData and registerMultiTypes create items and adapter before fillData uses them.
        initView(view);
        initData();
        registerMultiTypes();
        fillData();
        addRefreshEvent();

    }

    /**
     * Gán dữ liệu
     */
    private void fillData() {
        try {
            // The adapter holds this same list instance, so sortData can clear and refill items in
            // place and needs only notifyDataSetChanged.
            adapter.setItems(items);
            showLoading();
            ((PrimarySchoolPresenter) presenter).loadSchoolFee();
            ((PrimarySchoolPresenter) presenter).loadTimeTable();
            ((PrimarySchoolPresenter) presenter).loadStudy();
            // Rows appear only after sortData has run on all three results.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsFragment fillData");
        }
    }

    /**
     * Register các loại View
     */
    private void registerMultiTypes() {
        try {
            // Each row class maps to one binder, so every object put into items must be one of
            // these five classes or the adapter has no binder for it.
            scheduleBinder = new ItemScheduleBinder(getContext());
            adapter = new MultiTypeAdapter();
            adapter.register(ItemTitle.class, new ItemTitleBinder());
            adapter.register(ItemContenEmpty.class, new ItemPreContentEmptyBinder(getContext()));
            adapter.register(Schedule.class, scheduleBinder);
            adapter.register(PrimaryStudy.class, new ItemPrimaryStudyBinder(getContext()));
            adapter.register(ListFeeInfo.class, new ItemSchoolFeeBinder(getContext()));
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsFragment registerMutitype");
        }

    }

    /**
     * Init các dữ liệu
     */
    private void initData() {
        try {
            items = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1 and months run from 1 to
            // 12.
            month = calendar.get(Calendar.MONTH) + 1;
            // WEEK_OF_MONTH depends on the calendar's locale-dependent first day of the week.
            week = calendar.get(Calendar.WEEK_OF_MONTH);
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsFragment initData");
        }
    }

    /**
     * Ánh xạ view
     */
    private void initView(View view) {
        try {
            recyclerView = (RecyclerView) view.findViewById(R.id.rcvData);
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
            swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.mainColor));
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsFragment initView");
        }

    }

    /**
     * Thêm sự kiện refresh
     */
    private void addRefreshEvent() {
        try {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        scheduleBinder.setAnimate(true);
                        // The spinner stays on here; sortData turns it off one second after the
                        // rebuilt list is ready.
                        swipeRefreshLayout.setRefreshing(true);
                        // Clearing all three flags first makes sortData ignore any single callback
                        // until fees, timetable and subjects have all reloaded.
                        isFeeLoaded = false;
                        isScheduleLoaded = false;
                        isStudyLoaded = false;
                        ((PrimarySchoolPresenter) presenter).loadSchoolFee();
                        // The shared fee list is set to null after the fee request is issued;
                        // sortData reads it only once isFeeLoaded is true again, after a fee
                        // callback has stored a new list.
                        MISAConstant.listFeeInfos = null;
                        ((PrimarySchoolPresenter) presenter).loadTimeTable();
                        ((PrimarySchoolPresenter) presenter).loadStudy();
                    } catch (Exception e) {
                        MISACommon.handleException(e, " NewsFragment onRefresh");
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsFragment addEvent");
        }

    }

    /**
     * Load dữ liệu học phí Thành công
     *
     * @param listFeeInfos : listFeeInfo
     */
    @Override
    public void showFeeInfo(List<ListFeeInfo> listFeeInfos) {
        try {
            isFeeLoaded = true;
            // sortData reads fees from this shared static field, not from the fragment.
            MISAConstant.listFeeInfos = listFeeInfos;
            sortData();
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsFragment onDataSchoolFeeSuccess");
        }
    }

    /**
     * Không có dữ liệu học phí
     */
    @Override
    public void showEmpty() {
        isFeeLoaded = true;
        // An empty list, rather than null, lets sortData take the empty-fee branch and show the
        // placeholder.
        MISAConstant.listFeeInfos = new ArrayList<>();
        sortData();
    }

    /**
     * Load dữ liệu thời khóa biểu thành công
     *
     * @param schedule lịch trong ngày
     */
    @Override
    public void showSchedule(Schedule schedule) {
        try {
            isScheduleLoaded = true;
            this.schedule = schedule;
            sortData();
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsFragment onDataScheduleSuccess");
        }
    }

    /**
     * Load dữ liệu thời khóa biểu Không có dữ liệu
     */
    @Override
    public void showTimeTableEmpty() {
        try {
            isScheduleLoaded = true;
            // A full-day schedule with no entries makes sortData show the plain schedule heading
            // with the empty-schedule message.
            schedule = new Schedule(new ArrayList(), CommonEnum.TypeSchedule.FullDay.getValue());
            sortData();
        } catch (Exception e) {
            MISACommon.handleException(e, " NewsFragment onDataScheduleFail");
        }
    }

    /**
     * Chưa xác thực thì đăng xuất
     */
    @Override
    public void hideLoading() {
        try {
            // This callback signs the user out through MISACommon.logoutNotAuthen; the loading
            // dialog is closed by hideLoading2.
            MISACommon.logoutNotAuthen(getContext());
        } catch (Exception e) {
            MISACommon.handleException(e, " PrimarySchoolNewFragment onNotAuthenticated");
        }
    }

    /**
     * Load dữ liệu môn học thành công
     *
     * @param primaryStudies : list Môn học
     */
    @Override
    public void showStudyInfo(List<PrimaryStudy> primaryStudies) {
        this.primaryStudies = primaryStudies;
        isStudyLoaded = true;
        sortData();
    }

    /**
     * Không có môn học trong năm
     */
    @Override
    public void showEmptyStudy() {
        // An empty list rather than null lets sortData's size checks choose the empty-subject
        // placeholder.
        primaryStudies = new ArrayList<>();
        isStudyLoaded = true;
        sortData();
    }


    /**
     * Xắp xếp dữ liệu
     */
    private void sortData() {
        try {
            // The rebuild order is fixed: the notification heading and its empty message come
            // first, then each of subjects, fee and schedule that has data, then headings with
            // placeholders for the empty ones. For example, no subjects, one fee with money owed
            // and a morning timetable give notification title, notification empty, fee title, fee,
            // morning schedule title, schedule, subject title, subject placeholder.
            if (isScheduleLoaded && isFeeLoaded && isStudyLoaded) {
                items.clear();
                ItemTitle itemTitleNoti = new ItemTitle(getString(R.string.notification).toUpperCase(), "20:00, Hôm qua", CommonEnum.TypePreNews.Notification.getValue());
                items.add(itemTitleNoti);
                ItemContenEmpty empty = new ItemContenEmpty(getString(R.string.notification_empty));
                items.add(empty);
                ItemTitle itemTitleStudy = new ItemTitle(getString(R.string.study).toUpperCase(), getString(R.string.view_more), CommonEnum.TypeNews.Study.getValue());
                ItemTitle itemTitleFee = new ItemTitle(getString(R.string.school_fee).toUpperCase(), getString(R.string.view_more), CommonEnum.TypeNews.SchoolFee.getValue());
                ItemTitle itemTitleSchedule = new ItemTitle(getString(R.string.schedule).toUpperCase(), "", CommonEnum.TypeNews.Schedule.getValue());
                //Môn học
                if (primaryStudies.size() > 0) {
                    items.add(itemTitleStudy);
                    items.addAll(primaryStudies);
                }
                //Học phí
                if (MISAConstant.listFeeInfos.size() > 0) {
                    for (ListFeeInfo feeInfo : MISAConstant.listFeeInfos) {
                        if (feeInfo.getRemainingTotalAmount() > 0) {
                            feeInfo.setLastItem(true);
                            items.add(itemTitleFee);
                            items.add(feeInfo);
                            break;
                        }
                    }
                }
                //Lịch học
                if (schedule != null && schedule.getTimeTableList().size() > 0) {
                    // The heading follows the schedule type: FullDay keeps the plain schedule
                    // title, Morning uses the morning title, and any other value uses the
                    // afternoon title.
                    if (schedule.getTypeSchedule() == CommonEnum.TypeSchedule.FullDay.getValue()) {
                        itemTitleSchedule = new ItemTitle(getString(R.string.schedule).toUpperCase(), "", CommonEnum.TypeNews.Schedule.getValue());
                    } else if (schedule.getTypeSchedule() == CommonEnum.TypeSchedule.Morning.getValue()) {
                        itemTitleSchedule = new ItemTitle(getString(R.string.schedule_moring).toUpperCase(), "", CommonEnum.TypeNews.Schedule.getValue());
                    } else {
                        itemTitleSchedule = new ItemTitle(getString(R.string.schedule_afternoon).toUpperCase(), "", CommonEnum.TypeNews.Schedule.getValue());

                    }
                    items.add(itemTitleSchedule);
                    items.add(schedule);
                }
                //Môn học rỗng
                if (primaryStudies.size() == 0) {
                    items.add(itemTitleStudy);
                    // The placeholder text is formatted with year and year + 1 as strings.
                    ItemContenEmpty itemContenEmptyStudy = new ItemContenEmpty(String.format(getString(R.string.study_empty), String.valueOf(year), String.valueOf(year + 1)));
                    items.add(itemContenEmptyStudy);
                }

                //Học phí rỗng
                if (MISAConstant.listFeeInfos.size() == 0) {
                    items.add(itemTitleFee);
                    ItemContenEmpty itemContenEmptyFee = new ItemContenEmpty(String.format(getString(R.string.school_fee_empty), String.valueOf(year), String.valueOf(year + 1)));
                    items.add(itemContenEmptyFee);
                }
                //Lịch học rỗng
                if (schedule == null || schedule.getTimeTableList().size() == 0) {
                    items.add(itemTitleSchedule);
                    ItemContenEmpty itemContenEmptySchedule = new ItemContenEmpty(getString(R.string.schedule_empty));
                    items.add(itemContenEmptySchedule);
                }

                adapter.notifyDataSetChanged();
                // The dialog is closed only after the full rebuild; hideLoading is not used here
                // because it signs the user out.
                hideLoading2();
                // On a pull-to-refresh the spinner stays for another 1000 ms before it stops and
                // the list is made visible again.
                if (swipeRefreshLayout.isRefreshing()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    },1000);

                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " PrimarySchoolNewFragment sortData");
        }
    }

    public void showLoading() {
        progressDialog = new LoadingDialog(getContext());
    }

    public void hideLoading2() {
        // The isShowing check makes a repeat call, or a call when the dialog was never shown, do
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }
}
