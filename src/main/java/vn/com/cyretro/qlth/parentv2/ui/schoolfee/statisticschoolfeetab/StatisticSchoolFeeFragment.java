/*
 * Hosts the fee statistics screen as two pages in a ViewPager: a SituationFragment at index 0 and
 * a FeeFragment at index 1, switched by the two header icons or by swiping. initViews binds the
 * views, registers with EventBus, then sets the icon state, builds the pager and attaches
 * listeners; the last three steps all need the bound views. The page-change listener restyles the
 * icons and title for whichever page is shown. A SchoolFeeNotificationReloadData event tells both
 * pages to reload.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.evenbus.SchoolFeeNotificationReloadData;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.PresenterFragment;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.FeePagerAdapter;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.FeeFragment;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.situationfragment.SituationFragment;

public class StatisticSchoolFeeFragment extends PresenterFragment<StatisticSchoolFeePresenterContract>
        implements StatisticSchoolFeeView {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivPress)
    ImageView ivPress;
    @Bind(R.id.vpStatistic)
    ViewPager vpStatistic;
    /**
     * Kept so reload events can reach the page fragments; both stay null until setupViewPager
     * runs.
     */
    private SituationFragment situationFragment;
    private FeeFragment feeFragment;


    @Override
    public StatisticSchoolFeePresenterContract createPresenter() {
        // Passes this fragment in as the StatisticSchoolFeeView the presenter works with.
        return new StatisticSchoolFeePresenter(this);
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        // The check stops a repeated initViews call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupView();
        setupViewPager();
        addEvent();
    }

    /**
     * Delivered on the main thread, so the page fragments can update their views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchoolFeeNotificationReloadData(SchoolFeeNotificationReloadData reloadData) {
        try {
            // Events that arrive before setupViewPager has created both pages are ignored.
            if (situationFragment != null && feeFragment != null) {
                situationFragment.reloadData();
                feeFragment.reloadData();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until onDestroy, past onDestroyView; the handler calls only the page
        // fragments, not this fragment's bound views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Setup các view mặc định
     */
    private void setupView() {
        try {
            // Starting state matches what onPageSelected(0) sets: ivBack unselected at half alpha,
            // ivPress selected at full alpha.
            ivBack.setSelected(false);
            ivPress.setSelected(true);
            ivBack.setAlpha(0.5f);
            ivPress.setAlpha(1.0f);
        } catch (Exception e) {
            MISACommon.handleException(e, " StatisticSchoolFeeFragment setupView");
        }
    }


    /**
     * Thêm các sự kiện cho fragment
     */
    private void addEvent() {
        try {
            ivBack.setOnClickListener(situationTabClickListener);
            ivPress.setOnClickListener(feeTabClickListener);
            vpStatistic.addOnPageChangeListener(pageChangeListener);
        } catch (Exception e) {
            MISACommon.handleException(e, " StatisticSchoolFeeFragment addEvent");
        }
    }

    /**
     * Nếu người dùng click vào tab tình hình nộp schoolfee thì sẽ hiển thị tab đó/
     */
    private View.OnClickListener situationTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // setCurrentItem fires onPageSelected only when the page actually changes; the
                // lines after it also style ivBack and the title when page 0 is already shown.
                vpStatistic.setCurrentItem(0);
                ivBack.setSelected(false);
                ivBack.setAlpha(0.5f);
                tvTitle.setText(getContext().getString(R.string.statistic_schoolfee));
            } catch (Exception e) {
                MISACommon.handleException(e, " StatisticSchoolFeeFragment onClick");
            }
        }
    };

    /**
     * click vào tab phí thì sẽ chuyển sang tab phí
     */
    private View.OnClickListener feeTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // If page 1 is already shown, no page change fires and only these lines update ivPress
            // and the title; otherwise onPageSelected restyles both icons.
            vpStatistic.setCurrentItem(1);
            ivPress.setAlpha(0.5f);
            ivPress.setSelected(false);
            tvTitle.setText(getContext().getString(R.string.fee_schoolfee));
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 is the situation page: ivBack is dimmed and ivPress highlighted. The only
            // other position, 1, reverses both and shows the fee title.
            if (position == 0) {
                ivBack.setSelected(false);
                ivPress.setSelected(true);
                ivBack.setAlpha(0.5f);
                ivPress.setAlpha(1);
                tvTitle.setText(getContext().getString(R.string.statistic_schoolfee));
            } else {
                ivPress.setSelected(false);
                ivBack.setSelected(true);
                ivPress.setAlpha(0.5f);
                ivBack.setAlpha(1);
                tvTitle.setText(getContext().getString(R.string.fee_schoolfee));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void setupViewPager() {
        // The child fragment manager ties the page fragments to this fragment. The click listeners
        // and onPageSelected assume the situation page is added first and the fee page second.
        FeePagerAdapter pagerAdapter = new FeePagerAdapter(getChildFragmentManager());
        situationFragment = new SituationFragment();
        pagerAdapter.addFragment(situationFragment);
        feeFragment = new FeeFragment();
        pagerAdapter.addFragment(feeFragment);
        vpStatistic.setAdapter(pagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,
                savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so no listener may touch them after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutId() {
        // Layout id given to the PresenterFragment base; its view must contain ivBack, tvTitle,
        // ivPress and vpStatistic for binding to succeed.
        return R.layout.fragment_schoolfee_tab_v3;
    }
}
