/*
 * Builds the pre-school dashboard list from three server results: school fees, health data shown
 * as a chart, and the week plan. It redraws the list only after all three have answered. Loading
 * starts in fillData on first display, and in reloadData on pull-to-refresh or a NewsDataReload
 * event. The presenter answers through PreSchoolNewsView methods whose names do not match their
 * roles: showFeeList and showLoading deliver fees, hideLoading and showError deliver health,
 * showPlanWeekByDate and onRefreshComplete deliver the week plan, and showEmptyState logs out.
 * Each of those sets a flag and calls sortData, which rebuilds items in place.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ItemContenEmpty;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.evenbus.NewsDataReload;
import vn.com.cyretro.qlth.entities.predashboarh.DataWeekPlan;
import vn.com.cyretro.qlth.entities.predashboarh.ItemLineChartPre;
import vn.com.cyretro.qlth.entities.predashboarh.ItemPlanWeek;
import vn.com.cyretro.qlth.entities.predashboarh.ItemPreTitle;
import vn.com.cyretro.qlth.entities.predashboarh.MenuPreSchool;
import vn.com.cyretro.qlth.entities.predashboarh.PlanWeekByDate;
import vn.com.cyretro.qlth.entities.predashboarh.WeekPlan;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.PresenterFragment;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel.ItemSchoolFeeBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder.DatePlanWeekBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder.ItemLineChartBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder.ItemMenuPreSchoolBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder.ItemPlanWeekBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder.ItemPreContentEmptyBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder.ItemPreTitleBinder;

/**
 * Thông tin chung
 *
 */
public class PreSchoolNewsFragment extends PresenterFragment implements PreSchoolNewsView {
    /**
     * Created and attached to recyclerView in registerMultiTypes, which initViews runs before
     * fillData hands it the items list.
     */
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The one list the adapter shows; sortData clears and refills this same instance, then calls
     * notifyDataSetChanged.
     */
    private List<Object> items;
    public LoadingDialog loadingDialog;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * One flag per request, and sortData draws nothing until all three are true. A failed request
     * also sets its flag, so a failure still lets the list be drawn; reloadData clears all three
     * before a new round.
     */
    private boolean feeLoaded, menuLoaded, planLoaded;
    /**
     * Null until fees answer. An empty list comes from the fee-failure path and triggers the
     * empty-fee message. When the cache is used, this holds the same list as
     * MISAConstant.listFeeInfos.
     */
    private List<ListFeeInfo> feeInfos;
    /**
     * Set to a new ItemLineChartPre on each health success; the health-failure path leaves it
     * unchanged, so it is null only while health has never loaded in this fragment.
     */
    private ItemLineChartPre menuChart;
    /**
     * Server week plan, or an empty one on failure; sortData reads it without a null check because
     * planLoaded is only set together with it.
     */
    private PlanWeekByDate weekPlan;
    /**
     * Filled once in initData from the device clock; currentYear and currentYear + 1 form the
     * school-year span in the empty-fee message.
     */
    int currentYear, currentMonth, currentWeek;

    public Object scheduleDataLoad() {
        return createPresenter();
    }

    /**
     * The presenter keeps this fragment as its view and sends every model result back through the
     * PreSchoolNewsView methods below.
     */
    public NewsActionListener createPresenter() {
        return new PreSchoolNewsPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pre_school_news;
    }

    /**
     * Views must be found before registerMultiTypes attaches the adapter, and items must exist
     * before fillData gives them to the adapter. The isRegistered guard stops a repeated call from
     * subscribing twice.
     */
    @Override
    protected void initViews(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        initData();
        registerMultiTypes();
        fillData();
        addEvent();
    }

    /**
     * Each NewsDataReload event triggers the same full reload as pull-to-refresh, on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewsReload(NewsDataReload newsDataReload) {
        try {
            reloadData();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so reload events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    private void addEvent() {
        try {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reloadData();
                }
            });

        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment addEvent");
        }
    }

    /**
     * Shows the refresh spinner and clears the three flags, so sortData waits for fresh answers;
     * sortData hides the spinner once the last answer arrives.
     */
    public void reloadData() {
        try {
            swipeRefresh.setRefreshing(true);
            feeLoaded = false;
            menuLoaded = false;
            planLoaded = false;
            // With cached fees the fee request is skipped and feeInfos takes the cached list.
            // Otherwise the presenter's showLoading sends the fee request. The presenter's
            // hideLoading and showEmptyState always send the health and week-plan requests.
            if (MISAConstant.listFeeInfos != null && MISAConstant.listFeeInfos.size() > 0) {
                // This sortData call draws nothing, because menuLoaded and planLoaded were just
                // cleared; the list appears when the last of the other two answers comes back.
                MISAConstant.listFeeInfos.get(MISAConstant.listFeeInfos.size() - 1).setLastItem(true);
                feeInfos = MISAConstant.listFeeInfos;
                feeLoaded = true;
                sortData();
            } else {
                ((NewsActionListener) presenter).showLoading();
            }
            ((NewsActionListener) presenter).hideLoading();
            ((NewsActionListener) presenter).showEmptyState();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment onRefresh");
        }
    }

    private void sortData() {
        try {
            // Chỉ dựng lại danh sách khi học phí, sức khoẻ và kế hoạch tuần đều đã tải xong
            if (feeLoaded && menuLoaded && planLoaded) {
                // Section order: the notification header and its empty message, the fee card,
                // week-plan rows, the health chart, the empty-fee or empty-plan placeholders, then
                // the comment section with its empty message.
                items.clear();
                ItemPreTitle title = new ItemPreTitle(getString(R.string.notification), "20:00, Hôm qua", CommonEnum.TypePreNews.Notification.getValue());
                items.add(title);
                ItemContenEmpty contenEmpty = new ItemContenEmpty(getString(R.string.notification_pre_empty));
                items.add(contenEmpty);
                ItemPreTitle planWeek = new ItemPreTitle(getString(R.string.plan_active), getString(R.string.view_more), CommonEnum.TypePreNews.PlanWeek.getValue());
                ItemPreTitle title1 = new ItemPreTitle(getString(R.string.school_fee), getString(R.string.view_more), CommonEnum.TypePreNews.SchoolFee.getValue());
                // Only the first entry with a positive remaining amount is shown, under the fee
                // header. For remaining amounts 0, 150 and 300, only the 150 entry appears. If no
                // entry has a balance, neither the header nor the empty-fee message is added.
                if (feeInfos != null && feeInfos.size() > 0) {
                    for (ListFeeInfo listFeeInfo : feeInfos) {
                        if (listFeeInfo.getRemainingTotalAmount() > 0) {
                            listFeeInfo.setLastItem(true);
                            items.add(title1);
                            items.add(listFeeInfo);
                            break;
                        }
                    }
                }
                // The first day of the plan becomes the date row, and its date name is also
                // written to the shared MISAConstant.datePlanWeek.
                if (weekPlan.getWeekPlan().size() > 0) {
                    items.add(planWeek);
                    WeekPlan weekPlan1 = new WeekPlan(weekPlan.getWeekPlan().get(0).getDayInWeekVN(), weekPlan.getWeekPlan().get(0).getDateName());
                    items.add(weekPlan1);
                    MISAConstant.datePlanWeek=weekPlan1.getDateName();
                    List<ItemPlanWeek> list = new ArrayList<>();
                    // Each entry becomes a title row or a content row in server order, and entries
                    // with null or empty content are dropped. The last kept row is flagged as the
                    // last item.
                    if (weekPlan.getDataWeekPlan().size() > 0) {
                        for (DataWeekPlan dataWeekPlan : weekPlan.getDataWeekPlan()) {
                            if (dataWeekPlan.isTitle()) {
                                if (!MISACommon.isNullOrEmpty(dataWeekPlan.getContent())) {
                                    ItemPlanWeek item = new ItemPlanWeek();
                                    item.setTitle(dataWeekPlan.getContent());
                                    list.add(item);
                                }
                            } else {
                                if (!MISACommon.isNullOrEmpty(dataWeekPlan.getContent())) {
                                    ItemPlanWeek item = new ItemPlanWeek();
                                    item.setContent(dataWeekPlan.getContent());
                                    list.add(item);
                                }
                            }
                        }
                        if (list.size() > 0) {
                            list.get(list.size() - 1).setLastItem(true);
                            items.addAll(list);
                        }
                    }
                }
                if (menuChart != null) {
                    items.add(menuChart);
                }
                // Only the empty list set by the fee-failure path reaches this branch, and it
                // fills the message with currentYear and currentYear + 1.
                if (feeInfos != null && feeInfos.size() == 0) {
                    items.add(title1);
                    ItemContenEmpty itemContenEmpty = new ItemContenEmpty(String.format(getString(R.string.school_fee_empty), String.valueOf(currentYear), String.valueOf(currentYear + 1)));
                    items.add(itemContenEmpty);
                }
                // An empty plan, which is what the week-plan failure path builds, gets the header
                // and a no-data message instead of plan rows.
                if (weekPlan.getWeekPlan().size() == 0) {
                    items.add(planWeek);
                    contenEmpty = new ItemContenEmpty(getString(R.string.notification_empty_no_data));
                    items.add(contenEmpty);
                }
                ItemPreTitle comment = new ItemPreTitle(getString(R.string.comment), getString(R.string.view_more), CommonEnum.TypePreNews.Comment.getValue());
                items.add(comment);
                contenEmpty = new ItemContenEmpty(getString(R.string.notification_empty_no_data));
                items.add(contenEmpty);
                // When the spinner was on, a Handler on the calling thread's looper hides it and
                // shows the RecyclerView 1000 ms later.
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
                if (swipeRefresh.isRefreshing()) {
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

    /**
     * First load, using the same cache check as reloadData.
     */
    private void fillData() {
        try {
            // The adapter keeps working on this list; later rebuilds in sortData change its
            // contents in place.
            adapter.setItems(items);
            createLoadingDialog();
            // Unlike reloadData, no flags are cleared and no spinner starts. On a first load,
            // sortData returns early here because the health and week-plan requests are only sent
            // below.
            if (MISAConstant.listFeeInfos != null && MISAConstant.listFeeInfos.size() > 0) {
                MISAConstant.listFeeInfos.get(MISAConstant.listFeeInfos.size() - 1).setLastItem(true);
                feeInfos = MISAConstant.listFeeInfos;
                feeLoaded = true;
                sortData();
                dismissLoadingDialog();
            } else {
                ((NewsActionListener) presenter).showLoading();
            }
            ((NewsActionListener) presenter).hideLoading();
            ((NewsActionListener) presenter).showEmptyState();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment fillData");
        }
    }

    /**
     * Hàm đăng ký viewholder
     *
     */

    private void registerMultiTypes() {
        try {
            // Every class that sortData adds to items has a binder registered here, so a new row
            // type must be added here too.
            adapter = new MultiTypeAdapter();
            adapter.register(ItemPreTitle.class, new ItemPreTitleBinder());
            adapter.register(ItemContenEmpty.class, new ItemPreContentEmptyBinder(getContext()));
            adapter.register(MenuPreSchool.class, new ItemMenuPreSchoolBinder(getContext()));
            adapter.register(ItemLineChartPre.class, new ItemLineChartBinder(getContext()));
            adapter.register(ListFeeInfo.class, new ItemSchoolFeeBinder(getContext()));
            adapter.register(WeekPlan.class, new DatePlanWeekBinder(getContext()));
            adapter.register(ItemPlanWeek.class, new ItemPlanWeekBinder(getContext()));
            recyclerView.setAdapter(adapter);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment registerMutitype");
        }
    }

    /**
     * hàm init view
     *
     */

    private void initView(View view) {
        try {
            recyclerView = view.findViewById(R.id.rcvData);
            swipeRefresh = view.findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mainColor));
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment initView");
        }
    }

    /**
     * hàm khởi tạo dữ liệu
     *
     */

    private void initData() {
        try {
            items = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            currentYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January (0) becomes 1.
            currentMonth = calendar.get(Calendar.MONTH) + 1;
            currentWeek = calendar.get(Calendar.WEEK_OF_MONTH);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment initData");
        }
    }

    public void createLoadingDialog() {
        // Creates the dialog without showing it; dismissLoadingDialog closes it only if it is
        // showing.
        loadingDialog = new LoadingDialog(getContext());
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFeeList(List<ListFeeInfo> feeInfos) {
        try {
            feeLoaded = true;
            this.feeInfos = feeInfos;
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewFragment onDataSchoolFeeSuccess");
        }
    }

    @Override
    public void showLoading() {
        try {
            feeLoaded = true;
            feeInfos = new ArrayList<>();
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewFragment onDataSchoolFeeFail");
        }
    }

    @Override
    public void hideLoading() {
        try {
            menuLoaded = true;
            menuChart = new ItemLineChartPre();
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewFragment onDataMenuWeeklySuccess");
        }
    }

    @Override
    public void showError() {
        try {
            menuLoaded = true;
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewFragment onDataMenuWeeklySuccess");
        }
    }

    @Override
    public void showEmptyState() {
        try {
            MISACommon.logoutNotAuthen(getContext());
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewFragment onNotAuthenticated");
        }
    }

    @Override
    public void showPlanWeekByDate(PlanWeekByDate planWeekByDate) {
        try {
            planLoaded = true;
            weekPlan = planWeekByDate;
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewFragment onGetWeekPlanByDateSuccess");
        }
    }

    @Override
    public void onRefreshComplete() {
        try {
            planLoaded = true;
            weekPlan = new PlanWeekByDate(new ArrayList<WeekPlan>(), new ArrayList<DataWeekPlan>());
            sortData();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PreSchoolNewFragment onGetWeekPlanByDateFail");
        }
    }
}
