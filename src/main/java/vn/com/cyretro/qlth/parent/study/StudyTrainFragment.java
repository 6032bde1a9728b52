/*
 * Shows four study pages in a ViewPager, each a StudyFragment2 given a semester value, with four
 * top tabs kept in step with the pager. Tab taps and page swipes both go through selectTab, which
 * moves the selected state from the tab at selectedIndex to the new one. The fragment publishes
 * itself in the static current field, and refresh forwards to the page fragments once the adapter
 * has created all four.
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

public class StudyTrainFragment extends Fragment implements StatusRefreshListener {

    /**
     * Set in onCreateView and cleared in onDetach and onDestroy, so other code can reach the live
     * instance and sees null after either callback.
     */
    public static StudyTrainFragment current = null;

    private View rootView;
    private ViewPager viewPager;
    private StudyTrainPagerAdapter pagerAdapter;

    private List<ItemTabbarTop> feeTabs;

    /**
     * Index into feeTabs of the tab marked selected; it starts at 0, matching the first tab
     * selected during setup.
     */
    private int selectedIndex;

    /**
     * Named by semester value, not page position: position 0 holds semester 3, position 1 semester
     * 1, position 2 semester 4 and position 3 semester 0.
     */
    private StudyFragment2 fragmentTab3;
    private StudyFragment2 fragmentTab1;
    private StudyFragment2 fragmentTab4;
    private StudyFragment2 fragmentTab0;

    @Override
    public void onDetach() {
        super.onDetach();
        current = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        current = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_studyandtrain_update, container, false);
        setupViews(rootView);
        current = this;
        return rootView;
    }

    private void setupViews(View view) {
        try {
            viewPager = (ViewPager) view.findViewById(R.id.view_pager);
            pagerAdapter = new StudyTrainPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int pos) {
                    selectTab(pos);
                }
            });

            // While feeTabs is still null, selectTab ignores any page-selected callback.
            setupFeeTabs(rootView);
        } catch (Exception e) {
            Utility.handleException(e);
        }
    }

    private void setupFeeTabs(View view) {
        try {
            feeTabs = new ArrayList<ItemTabbarTop>();
            ItemTabbarTop it0 = (ItemTabbarTop) view.findViewById(R.id.item_fee1);
            // Each tag is the list size before the tab is added, so the four tabs get tags 0 to 3,
            // matching the pager positions.
            it0.setTag(feeTabs.size());
            it0.setOnClickListener(tabClickListener);
            feeTabs.add(it0);

            // Runs when only the first tab is in the list; feeTabs.size() is 1, so index 0 passes
            // the range check and tab 0 is marked selected.
            selectTab(0);


            it0 = (ItemTabbarTop) view.findViewById(R.id.item_fee2);
            it0.setTag(feeTabs.size());
            it0.setOnClickListener(tabClickListener);
            feeTabs.add(it0);


            it0 = (ItemTabbarTop) view.findViewById(R.id.item_fee3);
            it0.setTag(feeTabs.size());
            it0.setOnClickListener(tabClickListener);
            feeTabs.add(it0);

            it0 = (ItemTabbarTop) view.findViewById(R.id.item_fee4);
            it0.setTag(feeTabs.size());
            it0.setOnClickListener(tabClickListener);
            feeTabs.add(it0);

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // When the page changes, setCurrentItem fires onPageSelected, which calls
                // selectTab again with the same index and leaves the same result.
                int position = Integer.valueOf(v.getTag().toString());
                selectTab(position);
                viewPager.setCurrentItem(position);
            } catch (Exception e) {
                Utility.handleException(e);
            }
        }
    };

    private void selectTab(int idx) {
        try {
            if (feeTabs != null) {
                if (idx >= 0 && idx < feeTabs.size()) {
                    // Clears the old tab first; if idx equals selectedIndex, the same tab is
                    // cleared and then reselected, and an out-of-range idx leaves every tab
                    // unchanged.
                    ItemTabbarTop previous = feeTabs.get(selectedIndex);
                    if (previous != null) {
                        previous.setSelected(false);
                    }

                    // This local shadows the static current field and refers to the tab being
                    // selected.
                    ItemTabbarTop current = feeTabs.get(idx);
                    if (current != null) {
                        current.setSelected(true);
                        selectedIndex = idx;
                    }
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private class StudyTrainPagerAdapter extends FragmentPagerAdapter {

        public StudyTrainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Each call builds a new fragment and overwrites the matching field, so the
                    // field holds the latest instance the pager requested.
                    fragmentTab3 = new StudyFragment2();
                    fragmentTab3.setSemester(3);
                    return fragmentTab3;
                case 1:
                    fragmentTab1 = new StudyFragment2();
                    fragmentTab1.setSemester(1);
                    return fragmentTab1;
                case 2:
                    fragmentTab4 = new StudyFragment2();
                    fragmentTab4.setSemester(4);
                    return fragmentTab4;
                case 3:
                    fragmentTab0 = new StudyFragment2();
                    fragmentTab0.setSemester(0);
                    return fragmentTab0;
            }

            // getCount limits the pager to positions 0 to 3, so only those cases are requested.
            return new FeeIncompleteFragment();
        }

        @Override
        public int getCount() {
            // get item count - equal to number of tabs
            return 4;
        }

    }

    @Override
    public void refresh(boolean silent) {
        try {
            // The pager creates pages only as they come near view, so until all four have been
            // built this call does nothing; each page is then refreshed with true whatever silent
            // is.
            if (fragmentTab3 != null && fragmentTab1 != null && fragmentTab4 != null && fragmentTab0 != null) {
                fragmentTab3.refresh(true);
                fragmentTab1.refresh(true);
                fragmentTab4.refresh(true);
                fragmentTab0.refresh(true);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
}
