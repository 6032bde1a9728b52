/*
 * Fragment tab adapter for the practise pager, adding only a constructor taking the
 * FragmentManager.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise;

import android.support.v4.app.FragmentManager;

import vn.com.cyretro.qlth.parentv2.adapter.FragmentTabAdapter;

public class PractisePagerAdapter extends FragmentTabAdapter {

    public PractisePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
