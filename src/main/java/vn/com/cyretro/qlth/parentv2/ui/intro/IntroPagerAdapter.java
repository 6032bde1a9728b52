/*
 * FragmentPagerAdapter supplying the intro slides; getItem creates a new fragment for a position
 * only when the pager has none cached.
 */
package vn.com.cyretro.qlth.parentv2.ui.intro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Adapter các trang giới thiệu: 3 slide theo thứ tự.
 */
public class IntroPagerAdapter extends FragmentPagerAdapter {

    public IntroPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FirstIntroFragment.newInstance();
            case 1:
                return SecondIntroFragment.newInstance();
            // Any position other than 0 or 1 gives the third slide.
            default:
                return ThirdIntroFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
