/*
 * Keeps fragments in a list in the order addFragment is called and serves them to the
 * FragmentStatePagerAdapter, so a page's position is its insertion index and the page count is the
 * list size.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public FeePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 makes List.get throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
