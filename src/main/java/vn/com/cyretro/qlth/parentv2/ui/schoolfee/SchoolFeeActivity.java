/*
 * Shows three school fee tabs (remaining, payment, statistics) in a ViewPager and keeps them in
 * step with a three-button custom radio group in both directions. initData finds the views, builds
 * the pages, sets the tab titles and only then attaches listeners, so the initial selection fires
 * no handlers. When opened or reopened with a notification id that differs from the cached
 * on-click id, it posts a NotificationIsReader event on EventBus. Each onNewIntent also posts
 * SchoolFeeNotificationReloadData first.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.evenbus.NotificationIsReader;
import vn.com.cyretro.qlth.entities.evenbus.SchoolFeeNotificationReloadData;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseNormalActivity;
import vn.com.cyretro.qlth.parentv2.adapter.FragmentTabAdapter;
import vn.com.cyretro.qlth.parentv2.customview.CustomRadioGroup;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.PaymentSchoolFeeFragment;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.RemainSchoolFeeFragment;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.StatisticSchoolFeeFragment;

public class SchoolFeeActivity extends BaseNormalActivity {
    private ViewPager pager;
    private CustomRadioGroup radioGroup;
    private ImageView backButton;

    private SchoolFeePagerAdapter pagerAdapter;

    private RemainSchoolFeeFragment remainFragment;
    private PaymentSchoolFeeFragment paymentFragment;
    private StatisticSchoolFeeFragment statisticFragment;
    /**
     * Written only in onPageSelected.
     */
    private int currentPage;

    @Override
    public void initData() {
        try {
            // setupTabs needs pager and radioGroup from initViews3. addListeners runs last, so the
            // checks made in setupTabs and setupRadioGroup do not reach tabCheckListener.
            initViews3();
            setupTabs();
            setupRadioGroup();
            addListeners();
            if (getIntent().getExtras() != null) {
                String notificationID = getIntent().getExtras().getString(MISAConstant.NOTIFICATION_ID);
                String notificationID_onclick = MISACache.getInstance().getString(MISAConstant.NOTIFICATION_ID_ONCLICK_CURRENT);
                // A missing id sends nothing; an id equal to the cached on-click id is also
                // skipped.
                if (notificationID != null && !notificationID.equals(notificationID_onclick)) {
                    EventBus.getDefault().post(new NotificationIsReader(notificationID));
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The reload event is posted on every new intent, whether or not it carries a notification
        // id.
        EventBus.getDefault().post(new SchoolFeeNotificationReloadData());
        if (intent.getExtras() != null) {
            String notificationID = intent.getExtras().getString(MISAConstant.NOTIFICATION_ID);
            String notificationID_onclick = MISACache.getInstance().getString(MISAConstant.NOTIFICATION_ID_ONCLICK_CURRENT);
            if (notificationID != null && !notificationID.equals(notificationID_onclick)) {
                EventBus.getDefault().post(new NotificationIsReader(notificationID));
            }
        }
    }

    /**
     * Anh xa cac view
     */
    private void initViews3() {
        try {
            radioGroup = (CustomRadioGroup) findViewById(R.id.rgSchoolFee);
            pager = (ViewPager) findViewById(R.id.pagerMain);
            backButton = (ImageView) findViewById(R.id.ivBack);
        } catch (Exception e) {
            MISACommon.handleException(e, " SchoolFeeActivity initView");
        }
    }

    /**
     * Setup RadioGroup tab
     */
    private void setupRadioGroup() {
        try {
            radioGroup.setRbLeftTitle(getString(R.string.remain_schoolfee_tab_title).toUpperCase());
            radioGroup.setRbCenterTitle(getString(R.string.payment_schoolfee_tab_title).toUpperCase());
            radioGroup.setRbRightTitle(getString(R.string.statistic_schoolfee_tab_title).toUpperCase());
            // Checking the left button matches page 0, which setupTabs selected.
            radioGroup.rbLeft.setChecked(true);
        } catch (Exception e) {
            MISACommon.handleException(e, " SchoolFeeActivity setupRadioGroup");
        }
    }

    /**
     * event cho activity
     */
    private void addListeners() {
        try {
            radioGroup.rgTabChecker.setOnCheckedChangeListener(tabCheckListener);
            pager.addOnPageChangeListener(pageChangeListener);
            backButton.setOnClickListener(backClickListener);
        } catch (Exception e) {
            MISACommon.handleException(e, " SchoolFeeActivity addEvent");
        }
    }

    /**
     * Khoi tao view pager va cac tab fragment
     */
    private void setupTabs() {
        try {
            //Setup view pager
            pagerAdapter = new SchoolFeePagerAdapter(getSupportFragmentManager());
            //Khoi tao toan bo Fragment
            remainFragment = new RemainSchoolFeeFragment();
            paymentFragment = new PaymentSchoolFeeFragment();
            statisticFragment = new StatisticSchoolFeeFragment();
            // add title cho cac fragment
            pagerAdapter.addFragment(remainFragment, getResources().getString(R.string.remain_schoolfee_tab_title).toUpperCase());
            pagerAdapter.addFragment(paymentFragment, getResources().getString(R.string.payment_schoolfee_tab_title).toUpperCase());
            pagerAdapter.addFragment(statisticFragment, getResources().getString(R.string.statistic_schoolfee_tab_title).toUpperCase());
            pager.setAdapter(pagerAdapter);
            // A limit equal to the page count (3) keeps all three fragments alive while the user
            // switches tabs.
            pager.setOffscreenPageLimit(pagerAdapter.getCount());
            pager.setCurrentItem(0);
            radioGroup.rgTabChecker.check(radioGroup.rbLeft.getId());
        } catch (Exception e) {
            MISACommon.handleException(e, "SchoolFeeActivity  setupTabLayout");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_schoolfee_main_v2;
    }

    @Override
    public void showProgress() {

    }

    /**
     * su kien click nut back
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                MISACommon.disableView(backButton);
                finish();
            } catch (Exception e) {
                MISACommon.handleException(e, " SchoolFeeActivity onClick");
            }
        }
    };

    /**
     * su kien click checked change cua tab
     */
    private RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            try {

                // Maps the three button ids to pages 0 to 2; any other id leaves the pager
                // unchanged.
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

    /**
     * su kien chuyen page cua tab
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            try {
                currentPage = position;
                // Checking the group here calls tabCheckListener, which sets the pager to the page
                // already shown. RadioGroup.check on the id that is already checked fires nothing,
                // so the round trip ends there.
                switch (position) {
                    case 0:
                        radioGroup.rgTabChecker.check(R.id.rbLeft);
                        break;
                    case 1:
                        radioGroup.rgTabChecker.check(R.id.rbCenter);
                        break;
                    case 2:
                        radioGroup.rgTabChecker.check(R.id.rbRight);
                        break;
                }
            } catch (Exception e) {
                MISACommon.handleException(e, "SchoolFeeActivity  onPageSelected");
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Adds nothing to FragmentTabAdapter; pages and titles come only from the addFragment calls in
     * setupTabs.
     */
    class SchoolFeePagerAdapter extends FragmentTabAdapter {

        public SchoolFeePagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }

}
