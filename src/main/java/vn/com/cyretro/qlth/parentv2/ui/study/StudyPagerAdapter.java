package vn.com.cyretro.qlth.parentv2.ui.study;

import android.support.v4.app.FragmentManager;

import vn.com.cyretro.qlth.parentv2.adapter.FragmentTabAdapter;

/**
 * @Description: Adapter cho frament học kì 1, học kì 2
 */
public class StudyPagerAdapter extends FragmentTabAdapter {
    /**
     * All behaviour comes from FragmentTabAdapter, and the caller adds the pages.
     */
    public StudyPagerAdapter(FragmentManager manager) {
        super(manager);
    }
}
