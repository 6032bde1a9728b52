/*
 * Holds the dashboard pages in insertion order. addFragment appends to the list, getItem and
 * getCount read it, and getPageTitle labels positions 0 and 1 with the upper-cased news and
 * informing strings.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.parent.R;

public class DashboardPagerAdapter extends FragmentPagerAdapter {
    /**
     * Pages must be added before the adapter is attached to a pager, since getCount reads this
     * list directly.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private Context context;

    public DashboardPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position past 1 gets an empty title.
        String title = "";
        switch (position) {
            case 0:
                title = context.getString(R.string.news).toUpperCase();
                break;
            case 1:
                title = context.getString(R.string.informing).toUpperCase();
                break;
        }
        return title;
    }
}
