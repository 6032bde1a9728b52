/*
 * Shows study points on three pager pages: first semester, second semester and whole year. The
 * pages are kept in step with a three-button radio group. initData registers on the EventBus,
 * wires the listeners and asks StudyPresenter for data. The presenter answers through the
 * StudyView methods, and showSemesterData rebuilds the whole pager on every answer. Loads come
 * from the first call and from a swipe, both with false, and from a RefreshData event, with true.
 * Notification extras mark a notification as read and, on the first load, choose the opening page.
 */
package vn.com.cyretro.qlth.parentv2.ui.study;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.enums.CurrentPage;
import vn.com.cyretro.qlth.entities.enums.SemesterTimeTypeEnum;
import vn.com.cyretro.qlth.entities.evenbus.NotificationIsReader;
import vn.com.cyretro.qlth.entities.evenbus.RefreshData;
import vn.com.cyretro.qlth.model.NotificationDataClick;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseMvpActivity;
import vn.com.cyretro.qlth.parentv2.customview.CustomRadioGroup;
import vn.com.cyretro.qlth.parentv2.ui.study.allyear.AllYearFragment;
import vn.com.cyretro.qlth.parentv2.ui.study.point.StudyData;
import vn.com.cyretro.qlth.parentv2.ui.study.semester.SemesterFragment;
import vn.com.cyretro.qlth.parentv2.ui.study.semesterdetail.SemesterDetailFragment;
import vn.com.cyretro.qlth.parentv2.ui.study.suggest.SuggestDialog;

/**
 * @Description: Màn hình qlht điểm trong dữ liệu qlth
 */
public class StudyActivity extends BaseMvpActivity<StudyPresenter, StudyView> implements View.OnClickListener, StudyView {
    private CustomRadioGroup semesterRadioGroup;
    private ImageView backButton;
    private SwipeRefreshLayout refreshLayout;
    private TextView noDataText;
    private RelativeLayout loadingView;

    private ViewPager pager;
    private StudyPagerAdapter adapter;
    /**
     * Set by a RefreshData event. Once true, showSemesterData stops jumping to the notification's
     * semester, so a refresh does not pull the user off their page.
     */
    private boolean needReload = false; //Cần load lại hay không
    /**
     * Index last reported by onPageSelected (0, 1 or 2). It is reapplied after each pager rebuild
     * so the current tab survives a reload.
     */
    private int selectedPage = 0; // Trang được focus
    //region Override fucntion
    @Override
    protected int getLayoutId() {
        return R.layout.activity_study;
    }

    @Override
    protected StudyPresenter createPresenter() {
        return new StudyPresenter(this, this);
    }

    @Override
    protected void initViews() {
        try {
            semesterRadioGroup = (CustomRadioGroup) findViewById(R.id.rgSchoolFee);
            backButton = (ImageView) findViewById(R.id.ivBack);
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
            // Spinner tint taken from the app's main colour.
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.mainColor));
            noDataText = (TextView) findViewById(R.id.tvNodata);
            loadingView = (RelativeLayout) findViewById(R.id.viewLoading);
            pager = (ViewPager) findViewById(R.id.pagerMain);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * @Description: Set listener
     */
    private void setListeners() {
        try {
            //Set onclick rad buttons
            semesterRadioGroup.rgTabChecker.setOnCheckedChangeListener(checkedChangeListener);
            //Set onclick view pager
            pager.addOnPageChangeListener(pageChangeListener);

            // set click nút back
            backButton.setOnClickListener(this);
            setupSwipeRefresh();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected void initData() {
        try {
            // Đăng ký event bus
            EventBus.getDefault().register(this);
            // Set text cho radio groub
            semesterRadioGroup.setRbLeftTitle(getString(R.string.label_semester_first));
            semesterRadioGroup.setRbCenterTitle(getString(R.string.label_semester_second));
            semesterRadioGroup.setRbRightTitle(getString(R.string.label_all_year));
            // Listeners are attached before the first load, so page selections made while showing
            // results already update selectedPage and the radio group.
            setListeners();
            presenter.loadStudyInfo(false);

            // The notification is marked read only when an id is present and differs from the id
            // cached as the one currently clicked. For example, a cached id equal to the incoming
            // one posts nothing.
            if (getIntent().getExtras() != null) {
                String id = getIntent().getExtras().getString(MISAConstant.NOTIFICATION_ID);
                String oldId = MISACache.getInstance().getString(MISAConstant.NOTIFICATION_ID_ONCLICK_CURRENT);
                if (id != null && !id.equals(oldId))
                    EventBus.getDefault().post(new NotificationIsReader(id));
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same read-marking check for an intent delivered to a running instance. setIntent is not
        // called, so getIntent in showSemesterData still returns the intent that started the
        // activity.
        if (intent.getExtras() != null) {
            String id = intent.getExtras().getString(MISAConstant.NOTIFICATION_ID);
            String oldId = MISACache.getInstance().getString(MISAConstant.NOTIFICATION_ID_ONCLICK_CURRENT);
            if (id != null && !id.equals(oldId))
                EventBus.getDefault().post(new NotificationIsReader(id));
        }
    }

    //endregion

    @Override
    public void release() {
        try {
            // Detaches the view from the presenter so later callbacks do not reach this activity.
            presenter.detachView();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    //region Override Evenbus fucntion
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the notification-refresh flag when the screen goes away, matching the reset done
        // on each RefreshData event.
        MISACache.getInstance().putBoolean(MISAConstant.IS_NOTIFICATION_REFRESH, false);
        // Hủy đăng ký bus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the reload and the later view updates can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshData event) {
        try {
            MISACache.getInstance().putBoolean(MISAConstant.IS_NOTIFICATION_REFRESH, false);
            // Set before loading so the rebuilt pager keeps selectedPage rather than jumping to
            // the notification's semester.
            needReload = true;
            presenter.loadStudyInfo(true);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }


    /**
     * Attaches the pull-to-refresh listener only when the layout was found. The spinner is cleared
     * in showSemesterData, or 1 s after showError.
     */
    public void setupSwipeRefresh() {
        try {
            if (refreshLayout != null)
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    /**
                     * Called when a swipe gesture triggers a refresh.
                     */
                    @Override
                    public void onRefresh() {
                        try {
                            presenter.loadStudyInfo(false);
                        } catch (Exception e) {
                            MISACommon.handleException(e);
                        }
                    }
                });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
    //endregion

    // region Listener
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Nếu là click back
                case R.id.ivBack:
                    // The cached SWITCH_PAGE_POSITION is still cleared, because finish only
                    // schedules the close and this method runs to the end.
                    finish();
                    MISACache.getInstance().clear("SWITCH_PAGE_POSITION");
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
    //endregion

    //region Onclick radio gropu
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            try {
                // Maps rbLeft, rbCenter and rbRight to pages 0, 1 and 2; any other id is ignored.
                switch (checkedId) {
                    case R.id.rbLeft:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.rbCenter:
                        pager.setCurrentItem(1);
                        break;
                    case R.id.rbRight:
                        pager.setCurrentItem(2);
                        break;
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };
    //endregion

    //region Onclick viewpager
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            try {
                // Reverse mapping from page to button, which also records selectedPage; positions
                // beyond 2 change nothing.
                switch (position) {
                    case 0:
                        semesterRadioGroup.rgTabChecker.check(R.id.rbLeft);
                        selectedPage = 0;
                        break;
                    case 1:
                        semesterRadioGroup.rgTabChecker.check(R.id.rbCenter);
                        selectedPage = 1;
                        break;
                    case 2:
                        semesterRadioGroup.rgTabChecker.check(R.id.rbRight);
                        selectedPage = 2;
                        break;
                }
            } catch (Exception e) {
                MISACommon.handleException(e, "SchoolFeeMainFragment  onPageSelected");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    //endregion

    //region interface StudyView


    @Override
    public void showSemesterData(StudyData studyData) {
        // Creates a fresh adapter on every call, so each load replaces all three pages.
        try {
            // Khởi tạo
            adapter = new StudyPagerAdapter(getSupportFragmentManager());
            // A notification carried in the starting intent is attached to studyData, so the
            // detail fragments can receive it.
            if (getIntent() != null && getIntent().getExtras() != null) {
                NotificationDataClick notificationDataClick = (NotificationDataClick) getIntent().getSerializableExtra(MISAConstant.SUBJECT_NOTIFICATION);
                if (notificationDataClick != null)
                    studyData.setNotificationData(notificationDataClick);
            }
            // Nếu đã tải dữ liệu cho học kì 1 rồi
            if (studyData.isLoaded()) {
                // Nếu chưa có dialog nào đang hiển thị thì tạm thời mở
                if (!MISACache.getInstance().getBoolean(MISAConstant.DIALOG_SHOWING)) {
                    new SuggestDialog(studyData.getSemesterSummary()).show(getSupportFragmentManager());
                    //Lưu cache thể hiện dialog đang hiển thị
                    MISACache.getInstance().putBoolean(MISAConstant.DIALOG_SHOWING, true);
                }
                // Reload ListFragment
                adapter.addFragment(SemesterFragment.newInstance(studyData, studyData.getFirstPoints(), SemesterTimeTypeEnum.SEMESTER_FIRST.getValue(), CurrentPage.CURRENT_SECOND.getValue()), getResources().getString(R.string.label_semester_first));
            } else {
                // Reload DetailFragment
                adapter.addFragment(SemesterDetailFragment.newInstance(SemesterTimeTypeEnum.SEMESTER_FIRST.getValue(), studyData.getFirstPoints(), studyData.getNotificationData()), getResources().getString(R.string.label_semester_first));
            }
            if (studyData.isHasDetail()) {
                // Reload ListFragment
                adapter.addFragment(SemesterFragment.newInstance(studyData, studyData.getSecondPoints(), SemesterTimeTypeEnum.SEMESTER_SECOND.getValue(), CurrentPage.CURRENT_SECOND.getValue()), getResources().getString(R.string.label_semester_second));
            } else {
                // Reload DetailFragment
                adapter.addFragment(SemesterDetailFragment.newInstance(SemesterTimeTypeEnum.SEMESTER_SECOND.getValue(), studyData.getSecondPoints(), studyData.getNotificationData()), getResources().getString(R.string.label_semester_second));
            }
            // The whole-year page is always third, which matches the pager indexes used by the
            // radio buttons.
            adapter.addFragment(AllYearFragment.newInstance(studyData), getResources().getString(R.string.label_all_year));
            pager.setAdapter(adapter);
            // The offscreen limit equals the page count (3), so every page stays alive and
            // switching tabs does not recreate fragments.
            pager.setOffscreenPageLimit(adapter.getCount());
            // On the first load only, jump to the notification's semester: first gives page 0,
            // second gives page 1, and any other value gives the whole-year page 2.
            if (!needReload && getIntent() != null && getIntent().getExtras() != null) {
                NotificationDataClick notificationDataClick = (NotificationDataClick) getIntent().getSerializableExtra(MISAConstant.SUBJECT_NOTIFICATION);
                if (notificationDataClick != null) {
                    if (notificationDataClick.getSemester() == SemesterTimeTypeEnum.SEMESTER_FIRST.getValue())
                        pager.setCurrentItem(0);
                    else if (notificationDataClick.getSemester() == SemesterTimeTypeEnum.SEMESTER_SECOND.getValue())
                        pager.setCurrentItem(1);
                    else
                        pager.setCurrentItem(2);
                }
            }
            // Restores the page last recorded by onPageSelected. Because a new adapter was just
            // set, this is what keeps the user's tab after a refresh.
            pager.setCurrentItem(selectedPage);
            // Stops the pull-to-refresh spinner once the data is shown.
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            loadingView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            loadingView.setVisibility(View.GONE);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showNoData() {
        try {
            // Shows the swipe layout with the no-points message, so a pull can retry the load.
            refreshLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getString(R.string.no_point_semester));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void hideNoData() {
        try {
            // Hides the same swipe layout that hideContent hides.
            refreshLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showError() {
        try {
            // Same layout as showNoData, but with the could-not-load message.
            refreshLayout.setVisibility(View.VISIBLE);
            noDataText.setText(getString(R.string.NotGetData));
            // The spinner is stopped 1000 ms later rather than at once; the null check guards the
            // delayed call.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (refreshLayout != null)
                        refreshLayout.setRefreshing(false);
                }
            }, 1000);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void hideContent() {
        try {
            refreshLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onNotAuthenticated() {
        try {
            // Handing off to the shared logout routine ends this screen's flow when the server
            // reports the session as not authenticated.
            MISACommon.logoutNotAuthen(this);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment onNotAuthenticated");
        }
    }
    ///endregion
}
