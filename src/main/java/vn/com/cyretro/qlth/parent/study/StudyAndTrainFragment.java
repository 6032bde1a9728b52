/*
 * Hosts two StudyFragment pages in a ViewPager under a pair of top tab views: page 0 for semester
 * 1 and page 1 for semester 0. Tab clicks and page swipes both go through selectTab, which moves
 * the selected state from the previous tab to the new one. Clicks also move the pager. The static
 * currentInstance holds the instance whose view was created last. refresh reloads both pages once
 * both have been created.
 */
package vn.com.cyretro.qlth.parent.study;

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
import vn.com.cyretro.qlth.parent.more.FeeIncompleteFragment;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;

public class StudyAndTrainFragment extends Fragment implements StatusRefreshListener {
	private View rootView;
	private List<ItemTabbarTop> tabs;
	private int selectedTab;
	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	/**
	 * This is set in onCreateView and cleared in both onDetach and onDestroy.
	 */
	public static StudyAndTrainFragment currentInstance;
	/**
	 * These are filled only when the pager creates each page, so they stay null until then.
	 */
	private StudyFragment firstTabFragment;
	private StudyFragment secondTabFragment;

	@Override
	public void onDetach() {
		super.onDetach();
		currentInstance = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		currentInstance = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_studyandtrain, container, false);
		initViewPager(rootView);
		currentInstance = this;
		return rootView;
	}

	private void initViewPager(View rootView2) {
		try {
			viewPager = (ViewPager) rootView2.findViewById(R.id.view_pager);
			// The child fragment manager ties the pages to this fragment rather than to the
			// activity.
			pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageSelected(int position) {
					selectTab(position);
				}
			});

			// Tabs are set up after the pager exists, since a tab click calls setCurrentItem on
			// it.
			initTabs(rootView);
		} catch (Exception e) {
			Utility.handleException(e);
		}
	}

	private class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
				case 0:
					// Page 0 asks for semester 1, and page 1 asks for semester 0.
					firstTabFragment = new StudyFragment();
					firstTabFragment.setSemester(1);
					return firstTabFragment;

				case 1:
					secondTabFragment = new StudyFragment();
					secondTabFragment.setSemester(0);
					return secondTabFragment;

				default:
					return new FeeIncompleteFragment();
			}
		}

		@Override
		public int getCount() {
			// With a count of 2, the pager only requests positions 0 and 1.
			return 2;
		}
	}

	private void initTabs(View rootView2) {
		try {
			tabs = new ArrayList<>();
			selectedTab = 0;
			ItemTabbarTop tab = (ItemTabbarTop) rootView2.findViewById(R.id.item_fee1);
			// The tag is the tab's index in tabs (0 for the first tab, 1 for the second), which
			// the click listener reads back.
			tab.setTag(tabs.size());
			tab.setOnClickListener(tabClickListener);
			tabs.add(tab);
			// When this runs, only the first tab is in the list; position 0 passes the size check
			// with a size of 1, so the first tab starts selected.
			selectTab(0);

			tab = (ItemTabbarTop) rootView2.findViewById(R.id.item_fee2);
			tab.setTag(tabs.size());
			tab.setOnClickListener(tabClickListener);
			tabs.add(tab);
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	private void selectTab(int position) {
		try {
			// Out-of-range positions and calls made before initTabs has built the list are
			// ignored.
			if (tabs == null || position < 0 || position >= tabs.size())
				return;

			// selectedTab only takes positions that passed the check above, or the 0 set in
			// initTabs, so it indexes an existing tab.
			ItemTabbarTop prevTab = tabs.get(selectedTab);
			if (prevTab != null)
				prevTab.setSelected(false);

			ItemTabbarTop tab = tabs.get(position);
			if (tab != null) {
				tab.setSelected(true);
				selectedTab = position;
			}
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				// The tag was stored as an Integer, and it is parsed back through its string form.
				int index = Integer.valueOf(view.getTag().toString());
				selectTab(index);
				// When the page changes, onPageSelected calls selectTab again with the same index,
				// which leaves the same tab selected.
				viewPager.setCurrentItem(index);
			} catch (Exception e) {
				Utility.handleException(e);
			}
		}
	};

	@Override
	public void refresh(boolean isRefresh) {
		try {
			// Both pages must exist; if only one has been created, neither one is refreshed.
			if (firstTabFragment != null && secondTabFragment != null) {
				firstTabFragment.refresh(true);
				secondTabFragment.refresh(true);
			}
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}
}
