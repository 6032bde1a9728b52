/*
 * Hosts three practise pages (first semester, second semester, whole year) in a ViewPager and
 * keeps them in step with a three-button tab group. Checking a tab moves the pager. Selecting a
 * page checks the matching tab and posts PractiseRload, so the detail fragments can decide whether
 * to reload. When the screen is opened or re-opened with a notification id, it posts
 * NotificationIsReader for that id unless it equals the id cached as currently clicked; a re-open
 * also posts PractiseNotifiReload. The back arrow finishes the screen and the apply-leave button
 * opens ApplyLeaveActivity.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.enums.SemesterTimeTypeEnum;
import vn.com.cyretro.qlth.entities.evenbus.NotificationIsReader;
import vn.com.cyretro.qlth.entities.evenbus.PractiseNotifiReload;
import vn.com.cyretro.qlth.entities.evenbus.PractiseRload;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseMvpActivity;
import vn.com.cyretro.qlth.parentv2.customview.CustomRadioGroup;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.PractiseDetailFragment;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.applyleave.ApplyLeaveActivity;

public class PractiseActivity extends BaseMvpActivity implements View.OnClickListener, PractiseView {
    private ImageView backButton;
    private TextView applyLeaveButton;
    private CustomRadioGroup tabRadioGroup;
    private ViewPager viewPager;
    private PractisePagerAdapter pagerAdapter;
    private LinearLayout bottomView;

    /**
     * Exposed so each PractiseDetailFragment can read the current page index and hand the pager to
     * its attendance adapter.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void release() {
        try {
            ((PractisePresenter) presenter).detachView();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Last page index reported by onPageSelected, stored through setCurrentPosition.
     */
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practise;
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;

    }

    @Override
    protected void initViews() {
        try {
            tabRadioGroup = (CustomRadioGroup) findViewById(R.id.rgTabChecker);
            viewPager = findViewById(R.id.pagerMain);
            backButton = (ImageView) findViewById(R.id.ivBack);
            applyLeaveButton = findViewById(R.id.btnApplyForLeave);
            bottomView = findViewById(R.id.viewBottom);

        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }

    private void setClickListeners() {
        try {
            backButton.setOnClickListener(this);
            applyLeaveButton.setOnClickListener(this);

        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    protected void initData() {
        // Order matters: the pages and the initial first-tab check are set before either listener
        // is attached. As a result, opening the screen does not fire onPageSelected, does not post
        // PractiseRload and does not bounce between tab and page.
        try {
            setClickListeners();
            setupViewPager();
            tabRadioGroup.setRbLeftTitle(getString(R.string.label_semester_first));
            tabRadioGroup.setRbCenterTitle(getString(R.string.label_semester_second));
            tabRadioGroup.setRbRightTitle(getString(R.string.label_all_year));
            // Pages map to tabs as 0 left, 1 center, 2 right, the same mapping both listeners
            // below use.
            tabRadioGroup.rbLeft.setChecked(true);
            tabRadioGroup.rgTabChecker.setOnCheckedChangeListener(checkedChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
            // Marks the launching notification as read unless its id equals the cached
            // currently-clicked id; a null cached value never equals a non-null id, so the event
            // is then posted.
            if (getIntent().getExtras() != null) {
                String notificationID = getIntent().getExtras().getString(MISAConstant.NOTIFICATION_ID);
                String notificationIDonclickCurrent = MISACache.getInstance().getString(MISAConstant.NOTIFICATION_ID_ONCLICK_CURRENT);
                if (notificationID != null && !notificationID.equals(notificationIDonclickCurrent)) {
                    EventBus.getDefault().post(new NotificationIsReader(notificationID));
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Tab to page: converts the checked button id into page 0, 1 or 2; an id other than the three
     * buttons is ignored.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            try {
                switch (checkId) {
                    case R.id.rbLeft:
                        try {
                            viewPager.setCurrentItem(0);
                        } catch (Exception ex) {
                            MISACommon.handleException(ex);
                        }
                        break;
                    case R.id.rbCenter:
                        try {
                            viewPager.setCurrentItem(1);
                        } catch (Exception ex) {
                            MISACommon.handleException(ex);
                        }
                        break;
                    case R.id.rbRight:
                        try {
                            viewPager.setCurrentItem(2);
                        } catch (Exception ex) {
                            MISACommon.handleException(ex);
                        }
                        break;

                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            try {
                EventBus.getDefault().post(new PractiseRload());
                setCurrentPosition(position);
                switch (position) {
                    case 0:
                        tabRadioGroup.rgTabChecker.check(R.id.rbLeft);
                        break;
                    case 1:
                        tabRadioGroup.rgTabChecker.check(R.id.rbCenter);
                        break;
                    case 2:
                        tabRadioGroup.rgTabChecker.check(R.id.rbRight);
                        break;
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, "SchoolFeeMainFragment  onPageSelected");
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };

    /**
     * Reloads the practise data and marks the opened notification as read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // PractiseNotifiReload is posted on every new intent, with or without extras, so each
        // detail fragment reloads through its loadData.
        super.onNewIntent(intent);
        EventBus.getDefault().post(new PractiseNotifiReload());
        if (intent.getExtras() != null) {
            String notificationID = intent.getExtras().getString(MISAConstant.NOTIFICATION_ID);
            String notificationIDonclickCurrent = MISACache.getInstance().getString(MISAConstant.NOTIFICATION_ID_ONCLICK_CURRENT);
            if (notificationID != null && !notificationID.equals(notificationIDonclickCurrent)) {
                EventBus.getDefault().post(new NotificationIsReader(notificationID));
            }
        }
    }

    /**
     * Factory used by createPresenter; passes this activity as the PractiseView.
     */
    protected PractisePresenter newPresenter() {
        return new PractisePresenter(this);
    }

    /**
     * Builds the three pages in tab order. The offscreen limit equals the page count, 3, so all
     * three fragments stay created and registered on EventBus, and each one receives the reload
     * events whichever page is shown.
     */
    private void setupViewPager() {
        try {
            pagerAdapter = new PractisePagerAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(PractiseDetailFragment.newInstance(SemesterTimeTypeEnum.SEMESTER_FIRST.getValue()), getResources().getString(R.string.label_semester_first));
            pagerAdapter.addFragment(PractiseDetailFragment.newInstance(SemesterTimeTypeEnum.SEMESTER_SECOND.getValue()), getResources().getString(R.string.label_semester_second));
            pagerAdapter.addFragment(PractiseDetailFragment.newInstance(SemesterTimeTypeEnum.ALL_YEAR.getValue()), getResources().getString(R.string.label_all_year));
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            viewPager.setCurrentItem(0);
            tabRadioGroup.rgTabChecker.check(tabRadioGroup.getChildAt(0).getId());
        } catch (Exception ex) {
            MISACommon.handleException(ex, "SchoolFeeMainFragment  setupTabLayout");
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.btnApplyForLeave:
                    Intent intent = new Intent(PractiseActivity.this, ApplyLeaveActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}
