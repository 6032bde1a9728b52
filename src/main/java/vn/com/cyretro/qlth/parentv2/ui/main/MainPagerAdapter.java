/*
 * Supplies ViewPager pages from a list that callers fill with addFragment before attaching the
 * adapter. Position n returns the nth added fragment, and the page count is the list size.
 */
package vn.com.cyretro.qlth.parentv2.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter hiển thị view pager
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Nothing here notifies the pager, so MainTabActivity adds all five fragments before calling
     * setAdapter.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
