/*
 * Pager adapter for the two semester pages; adding pages and their titles comes from
 * FragmentTabAdapter.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.semester;

import android.support.v4.app.FragmentManager;

import vn.com.cyretro.qlth.parentv2.adapter.FragmentTabAdapter;

public class SemesterPagerAdapter extends FragmentTabAdapter {
    public SemesterPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
