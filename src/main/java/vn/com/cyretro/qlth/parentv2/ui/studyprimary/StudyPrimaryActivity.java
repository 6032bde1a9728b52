/*
 * Shows a study screen with four pages, one for each of the SemesterPrimaryEnum values
 * SEMESTER_BETWEEN_FIRST, SEMESTER_FIRST, SEMESTER_BETWEEN_SECOND and ALL_YEAR in that order. The
 * user switches pages by swiping or by a custom four-button tab bar. setupTabs fills the pager,
 * and two listeners keep tab and page in step: a checked button moves the pager, and a selected
 * page checks the matching button. rbLeft, rbCenter, rbNearLast and rbRight map to pages 0 to 3 in
 * both directions. The back button closes the screen, and the send button only shows a notice.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.enums.SemesterPrimaryEnum;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseMvpActivity;
import vn.com.cyretro.qlth.parentv2.customview.CustomRadioGroup;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.detail.DetailFragment;

public class StudyPrimaryActivity extends BaseMvpActivity implements View.OnClickListener, StudyPrimaryView {

    private CustomRadioGroup tabChecker;
    private StudyPrimaryPagerAdapter adapter;
    private ViewPager pager;
    private ImageView backButton;
    private ImageView sendButton;
    /**
     * Moves the pager to the page that matches the checked button; unknown ids leave the pager
     * where it is.
     */
    private RadioGroup.OnCheckedChangeListener tabCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            try {
                switch (checkedId) {
                    case R.id.rbLeft:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.rbCenter:
                        pager.setCurrentItem(1);
                        break;
                    case R.id.rbNearLast:
                        pager.setCurrentItem(2);
                        break;
                    case R.id.rbRight:
                        pager.setCurrentItem(3);
                        break;
                    default:
                        break;
                }

            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };
    /**
     * The reverse of tabCheckedListener: it checks the button for the newly selected page, so
     * swiping also updates the tab bar.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            try {
                switch (position) {
                    case 0:
                        tabChecker.rgTabChecker.check(R.id.rbLeft);
                        break;
                    case 1:
                        tabChecker.rgTabChecker.check(R.id.rbCenter);
                        break;
                    case 2:
                        tabChecker.rgTabChecker.check(R.id.rbNearLast);
                        break;
                    case 3:
                        tabChecker.rgTabChecker.check(R.id.rbRight);
                        break;

                    default:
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


    @Override
    protected Object createPresenter() {
        return newPresenter();
    }


    /**
     * Detaches the view only when a presenter exists; errors go to handleException.
     */
    @Override
    public void release() {
        try {
            if (presenter != null) {
                ((StudyPrimaryPresenter) presenter).detachView();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_primary;
    }

    /**
     * Binds the tab bar, pager and the two header buttons used by setClickListeners and setupTabs.
     */
    @Override
    protected void initViews() {
        try {

            tabChecker = (CustomRadioGroup) findViewById(R.id.rgTabChecker);
            pager = (ViewPager) findViewById(R.id.viewPager);
            backButton = (ImageView) findViewById(R.id.ivBack);
            sendButton = (ImageView) findViewById(R.id.btnSendMessage);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * The pages, titles and default button are set up before the two listeners are attached, so
     * these start-up changes neither move the pager nor pass back through the listeners.
     */
    @Override
    protected void initData() {
        try {
            setClickListeners();
            setupTabs();
            // Titles follow page order 0 to 3 and use the same strings as the adapter's page
            // titles.
            tabChecker.setRbLeftTitle(getString(R.string.tab_semester_giua_ky_I));
            tabChecker.setRbCenterTitle(getString(R.string.label_semester_first));
            tabChecker.setRbNearLastTitle(getString(R.string.tab_semester_giua_ky_II));
            tabChecker.setRbRightTitle(getString(R.string.label_all_year));
            // No checked-change listener is attached yet, so this only sets the visual state of
            // the default button.
            tabChecker.defaultRadioButton.setChecked(true);
            tabChecker.rgTabChecker.setOnCheckedChangeListener(tabCheckedListener);
            pager.addOnPageChangeListener(pageChangeListener);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    protected StudyPrimaryPresenter newPresenter() {
        return new StudyPrimaryPresenter(this);
    }

    /**
     * Handles only the send and back buttons registered in setClickListeners; other ids do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            switch (id) {
                case R.id.btnSendMessage:
                     // The send button shows a long toast with the skill_improving text and does
                     // nothing else.
                     Toast.makeText(this, getString(R.string.skill_improving), Toast.LENGTH_LONG).show();
                    break;
                case R.id.ivBack:
                     finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void setClickListeners() {
        try {
            backButton.setOnClickListener(this);
            sendButton.setOnClickListener(this);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }


    /**
     * Builds four DetailFragment pages, each given one SemesterPrimaryEnum value, in the same
     * order as the tab buttons.
     */
    private void setupTabs() {
        try {

            adapter = new StudyPrimaryPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(DetailFragment.newInstance(SemesterPrimaryEnum.SEMESTER_BETWEEN_FIRST.getValue()), getResources().getString(R.string.tab_semester_giua_ky_I));//Giữa kì 1
            adapter.addFragment(DetailFragment.newInstance(SemesterPrimaryEnum.SEMESTER_FIRST.getValue()), getResources().getString(R.string.label_semester_first));//Học kì 1
            adapter.addFragment(DetailFragment.newInstance(SemesterPrimaryEnum.SEMESTER_BETWEEN_SECOND.getValue()), getResources().getString(R.string.tab_semester_giua_ky_II));//Giữa kì 2
            adapter.addFragment(DetailFragment.newInstance(SemesterPrimaryEnum.ALL_YEAR.getValue()), getResources().getString(R.string.label_all_year));
            pager.setAdapter(adapter);
            // A limit of 4 keeps every page alive, so switching tabs does not rebuild them.
            pager.setOffscreenPageLimit(adapter.getCount());
            pager.setCurrentItem(0);
            // Checks the tab bar's first child to match page 0; the checked-change listener is not
            // attached yet.
            tabChecker.rgTabChecker.check(tabChecker.getChildAt(0).getId());
        } catch (Exception ex) {
            MISACommon.handleException(ex, "SchoolFeeMainFragment  setupTabLayout");
        }
    }

}
