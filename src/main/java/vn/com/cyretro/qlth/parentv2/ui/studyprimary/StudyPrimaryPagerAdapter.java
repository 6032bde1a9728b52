/*
 * Pager adapter for the four study pages; all page handling comes from FragmentTabAdapter, and
 * this class only passes the manager on.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary;

import android.support.v4.app.FragmentManager;

import vn.com.cyretro.qlth.parentv2.adapter.FragmentTabAdapter;

public class StudyPrimaryPagerAdapter extends FragmentTabAdapter {
    public StudyPrimaryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
