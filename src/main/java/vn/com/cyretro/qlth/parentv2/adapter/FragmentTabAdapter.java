/*
 * Pager adapter backed by two parallel lists. addFragment appends a fragment and its title at the
 * same index, and getItem, getCount and getPageTitle all read by that index.
 */
package vn.com.cyretro.qlth.parentv2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {
	public List<Fragment> fragments = new ArrayList<>();
	public List<String> titles = new ArrayList<>();

	public FragmentTabAdapter(FragmentManager fm) {
		super(fm);
	}

	public void addFragment(Fragment fragment, String title) {
		this.fragments.add(fragment);
		this.titles.add(title);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
		// each page fragment is recreated.
		return POSITION_NONE;
	}
}
