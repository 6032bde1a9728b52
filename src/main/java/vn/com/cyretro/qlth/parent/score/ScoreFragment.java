/*
 * Hosts three ScoreBySemesterFragment pages (semester 1, semester 2 and the whole year) in a
 * ViewPager, with a matching row of three tabs. Tab clicks and page swipes both go through
 * selectTab, which moves the selected state from the old tab to the new one, so tabs and pager
 * stay in step. refresh reloads all three pages, cache first, once they exist.
 */
package vn.com.cyretro.qlth.parent.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.Utility;
import vn.com.cyretro.qlth.control.ItemTabbarTop;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;

/**
 * Fragment điểm số
 * 
 */
public class ScoreFragment extends Fragment implements StatusRefreshListener {

    /**
     * Pager adapter
     */
    private ScorePagerAdapter pagerAdapter;

    private View rootView;
    /**
     * Danh sách các item tabs
     */
    private List<ItemTabbarTop> tabs;
    /**
     * View page chứa các fragment
     */
    private ViewPager viewPager;
    /**
     * Set when the pager adapter creates each page; refresh needs all three references to be set.
     */
    private ScoreBySemesterFragment semester1Fragment;
    private ScoreBySemesterFragment semester2Fragment;
    private ScoreBySemesterFragment yearFragment;

    /**
     * Chỉ số của tab đang được chọn
     */
    private int selectedTab;

    /**
     * Chọn Tab lắng nghe sự kiện click trên Tab
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Each tab's tag holds its index as set in initTabs, and parsing the tag's string
                // gives the page number. Setting the pager item also fires onPageSelected, which
                // selects the same tab again with no further change.
                int tabIndex = Integer.valueOf(v.getTag().toString());
                selectTab(tabIndex);
                viewPager.setCurrentItem(tabIndex);

            } catch (Exception e) {
                Utility.handleException(e);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_score, container, false);
        initViewPager(rootView);
        return rootView;
    }

    /**
     * Khoi tao ViewPager
     */
    private void initViewPager(View rootView) {
        try {
            viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
            pagerAdapter = new ScorePagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Swipes select the tab whose index equals the page position, which holds
                    // because tabs are added in page order.
                    selectTab(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            initTabs(rootView);
            // A limit of 3 covers both other pages, so all three pages stay loaded once created.
            viewPager.setOffscreenPageLimit(3);
        } catch (Exception e) {
            Utility.handleException(e);
        }
    }

    /**
     * Khởi tạo các tab menu
     */
    private void initTabs(View rootView) {
        try {
    		//load tab
    		tabs = new ArrayList<ItemTabbarTop>();
    		ItemTabbarTop tab = (ItemTabbarTop) rootView.findViewById(R.id.item_semester1);
    		// Tags come from tabs.size() before each add, giving 0, 1 and 2 in the order semester
    		// 1, semester 2, year, matching the pager positions.
    		tab.setTag(tabs.size());
    		tab.setOnClickListener(tabClickListener);
    		tabs.add(tab);
    		// Selecting index 0 works here because the first tab is already in the list;
    		// selectedTab is still 0, so the same tab is deselected and then selected.
    		selectTab(0);
    		tab = (ItemTabbarTop) rootView.findViewById(R.id.item_semester2);
    		tab.setTag(tabs.size());
    		tab.setOnClickListener(tabClickListener);
    		tabs.add(tab);
    		tab = (ItemTabbarTop) rootView.findViewById(R.id.item_year);
    		tab.setTag(tabs.size());
    		tab.setOnClickListener(tabClickListener);
    		tabs.add(tab);
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
    }

    /**
     * Chọn tab cần hiển thị
     * 
     * @param tabIndex
     *            chỉ số tab cần chọn
     */
    private void selectTab(int tabIndex) {
        try {
            // Out-of-range indexes, and calls made before the tab list exists, are ignored.
            if (tabs == null || tabIndex < 0 || tabIndex >= tabs.size()) {
                return;
            }
            ItemTabbarTop oldTab = tabs.get(selectedTab);
            if (oldTab != null) {
                oldTab.setSelected(false);
            }

            ItemTabbarTop currentTab = tabs.get(tabIndex);
            if (currentTab != null) {
                currentTab.setSelected(true);
                // selectedTab moves only when the new tab is found, so the next call deselects the
                // right view.
                selectedTab = tabIndex;
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Tạo danh sách các fragment sử dụng cho ViewPager
     */
    private class ScorePagerAdapter extends FragmentPagerAdapter {

        /**
         * Khởi tạo 1 Adapter
         * 
         * @param fm
         *            fragment manager
         */
        public ScorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 map to semesters 1, 2 and 0, where 0 is the value
            // ScoreBySemesterFragment treats as the whole year.
            switch (position) {
            // Tab học kỳ 1
                case 0:
                    semester1Fragment = new ScoreBySemesterFragment();
                    semester1Fragment.setSemester(1);
                    return semester1Fragment;
                // Tab học kỳ 2
                case 1:
                    semester2Fragment = new ScoreBySemesterFragment();
                    semester2Fragment.setSemester(2);
                    return semester2Fragment;
                // Tab cả năm
                case 2:
                    yearFragment = new ScoreBySemesterFragment();
                    yearFragment.setSemester(0);
                    return yearFragment;
                default:
                    return new ScoreBySemesterFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

    }

    @Override
    public void refresh(boolean isReload) {
    	// Nothing is reloaded until the adapter has created all three pages. reloadData(false)
    	// makes each page read its cache before calling the server.
    	if(semester1Fragment != null && semester2Fragment != null && yearFragment != null){
    		// Reload lại dữ liệu
    		semester1Fragment.reloadData(false);
    		semester2Fragment.reloadData(false);
    		yearFragment.reloadData(false);
    	}
    }

}
