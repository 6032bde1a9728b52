/*
 * Screen that shows a student's weekly plan as one ViewPager page per day, with a SpringIndicator
 * header, a date-range label, a no-data message and pull-to-refresh. It acts as the PlanWeeklyView
 * for a PlanWeeklyPresenter. initData shows the plan cached in MISAConstant.weekPlanResult or,
 * when there is none, shows a loading dialog and asks the presenter to load it. Pull-to-refresh
 * always asks again. The presenter answers through showWeekPlan, showNoData or onNotAuthenticated;
 * the first two stop the loading dialog and the refresh spinner. Pager scrolling disables
 * pull-to-refresh until the pager is idle again.
 */
package vn.com.cyretro.qlth.parentv2.ui.planweekly;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import github.chenupt.springindicator.SpringIndicator;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.predashboarh.WeekPlanResult;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenterActivity;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.WeeklyPlanPagerAdapter;

public class PlanWeeklyActivity extends BasePresenterActivity<PlanWeeklyPresenterContract> implements PlanWeeklyView {

    @Bind(R.id.siDayInWeek)
    SpringIndicator siDayInWeek;
    @Bind(R.id.vpPlanWeek)
    ViewPager vpPlanWeek;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.lnHeader)
    LinearLayout lnHeader;
    @Bind(R.id.tvDatePlanWeek)
    TextView tvDatePlanWeek;

    @Bind(R.id.tvNodata)
    TextView tvNodata;
    @Bind(R.id.lnData)
    LinearLayout lnData;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Set by showLoadingDialog and dismissed by hideLoadingDialog; it stays null when cached data
     * was shown without a request.
     */
    public LoadingDialog loadingDialog;
    private boolean isRefreshing = false;

    public PlanWeeklyPresenterContract newPresenter() {
        return new PlanWeeklyPresenter(this);
    }

    @Override
    public PlanWeeklyPresenterContract createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData() {
        try {
            // Views must be bound before fillData and bindEvents touch them.
            ButterKnife.bind(this);
            swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mainColor));
            // Hàm hiển thị dữ liệu
            fillData();
            // su kien
            bindEvents();
        }
        catch (Exception ex){
            MISACommon.handleException(ex, " PlanWeeklyActivity activityGettingStarted");
        }
    }

    /**
     * Hàm đăng kí các sự kiện
     */
    private void bindEvents() {
        try {
            ivBack.setOnClickListener(backClickListener);
            swipeRefresh.setOnRefreshListener(refreshListener);

        }
        catch (Exception ex){
            MISACommon.handleException(ex, " PlanWeeklyActivity addEvent");
        }
    }

    /**
     * hàm bắt sự kiện click vào nút back
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // dong man hinh hien tai
            finish();
        }
    };

    /**
     * hàm bắt sự kiện khi kéo load lại
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                isRefreshing = true;
                // The spinner is turned on here and turned off in displayWeekPlan or showNoData
                // when the presenter answers.
                swipeRefresh.setRefreshing(true);
                presenter.loadWeekPlan();
            }
            catch (Exception ex){
                MISACommon.handleException(ex, " PlanWeeklyActivity onRefresh");
            }
        }
    };

    /**
     * hàm check không dữ lieu
     */
    private void fillData() {
        try {
            // The cache is used only when it holds at least one day; a cached empty list falls
            // through to a fresh request with the loading dialog.
            if(MISAConstant.weekPlanResult != null && MISAConstant.weekPlanResult.getList().size() > 0){
                displayWeekPlan(MISAConstant.weekPlanResult);
            }
            else {
                showLoadingDialog();
                presenter.loadWeekPlan();
            }
        }
        catch (Exception ex){
            MISACommon.handleException(ex, " PlanWeeklyActivity fillData");
        }
    }

    /**
     * Hàm gan gia tri cho contrl, set default cho mot so contrl
     */
    private void displayWeekPlan(WeekPlanResult weekPlanResult) {
        try{
            // The list can be empty even after a successful load, because the presenter leaves out
            // days that have no items.
            if(weekPlanResult.getList().size() > 0) {
                // an thong bao
                tvNodata.setVisibility(View.GONE);
                lnData.setVisibility(View.VISIBLE);
                // Set dữ liệu ngày trong tuần
                tvDatePlanWeek.setText(weekPlanResult.getDateRange().toUpperCase());
                // lay ra ngay chon
                int currentDate = MISACommon.getEnumWithDateName(MISAConstant.datePlanWeek);
                // Set adapter trượt ngày
                WeeklyPlanPagerAdapter weeklyPlanPagerAdapter = new WeeklyPlanPagerAdapter(swipeRefresh, weekPlanResult.getList(), this);
                vpPlanWeek.setAdapter(weeklyPlanPagerAdapter);
                weeklyPlanPagerAdapter.notifyDataSetChanged();
                // Giu tat ca cac page trong bo nho
                vpPlanWeek.setOffscreenPageLimit(weekPlanResult.getList().size());
                // chon page hien tai
                if(currentDate >= 2){
                    // truong hop ngay hien tai nhay vao page hien tai (ngay khong co du lieu thi lay ngay ke tiep)
                    int page = 0;
                    // Walks to the first page whose day is not before the selected day, stopping
                    // at the last page. Example: pages for days 2, 4 and 6 with selected day 5 go
                    // page 0 (2<5), page 1 (4<5), then stop at page 2 (day 6). With selected day
                    // 8, the loop stops at page 2 because it never passes the last index.
                    while (page < weekPlanResult.getList().size() - 1 && weekPlanResult.getList().get(page).getDay() < currentDate) {
                        page++;
                    }
                    vpPlanWeek.setCurrentItem(page);
                }
                else {
                    // Truong hop con lai nhay vao page cuoi
                    vpPlanWeek.setCurrentItem(weekPlanResult.getList().size() - 1);
                }
                vpPlanWeek.addOnPageChangeListener(pageChangeListener);
                siDayInWeek.setViewPager(vpPlanWeek);
            }
            else {
                // hiển thị thông báo no data
                tvNodata.setVisibility(View.VISIBLE);
                lnData.setVisibility(View.GONE);
            }

            // Both the loading dialog and the refresh spinner are stopped whether or not there was
            // data.
            hideLoadingDialog();
            if (swipeRefresh != null && swipeRefresh.isRefreshing()){
                swipeRefresh.setRefreshing(false);
            }
        }
        catch (Exception ex){
            MISACommon.handleException(ex, " PlanWeeklyActivity setupDafaulControl");
        }
    }

    /**
     *HAM XU LY TRUOT DANH SACH
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            // Pull-to-refresh is on only while the pager is idle, so a horizontal swipe between
            // days cannot start a refresh.
            setSwipeEnabled(state == ViewPager.SCROLL_STATE_IDLE);
        }
    };

    /**
     * Ham set swipeRfresh enable
     */
    private void setSwipeEnabled(boolean enable){
        if(swipeRefresh != null){
            swipeRefresh.setEnabled(enable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_weekly;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Hàm hiển thị loading
     */
    public void showLoadingDialog() {
        // Keeps the new dialog so that hideLoadingDialog can dismiss it later; each call replaces
        // the previous reference.
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Hàm ẩn loading
     */
    public void hideLoadingDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showWeekPlan(WeekPlanResult weekPlanResult) {
        // Passed straight to displayWeekPlan, which also handles an empty list by showing the
        // no-data message.
        displayWeekPlan(weekPlanResult);
    }

    @Override
    public void showNoData() {
        // Stops both the refresh spinner and the loading dialog.
        hideLoadingDialog();
        if (swipeRefresh != null && swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }
        // hiển thị thông báo no data
        tvNodata.setVisibility(View.VISIBLE);
        lnData.setVisibility(View.GONE);

    }

    @Override
    public void onNotAuthenticated() {
        // Errors during logout are only reported to the handler.
        try {
            // Logout
            MISACommon.logoutNotAuthen(this);
        } catch (Exception e) {
            MISACommon.handleException(e, " PlanWeeklyActivity onNotAuthenticated");
        }
    }
}
