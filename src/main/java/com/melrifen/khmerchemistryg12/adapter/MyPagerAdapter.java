/*
 * Backs a two-page ViewPager: the periodic table fragment and the lesson fragment, each with a
 * Khmer tab title at the same index.
 */
package com.melrifen.khmerchemistryg12.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melrifen.khmerchemistryg12.fragment.LessonFragment;
import com.melrifen.khmerchemistryg12.fragment.PeriodicFragment;

public class MyPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Both arrays are read with the same position, and getCount uses the fragments array, so tabs
	 * needs an entry for every fragment.
	 */
	Fragment[] fragments = {PeriodicFragment.getInstance(), LessonFragment.getInstance()};
	String[] tabs = {"តារាងខួបគីមី","មេរៀនសង្ខេប និងលំហាត់គំរូ"};
	public MyPagerAdapter(FragmentManager fm) {
		super(fm);

	}
	/**
	 * On notifyDataSetChanged the ViewPager treats every page as gone and adds it again.
	 */
	@Override
	public int getItemPosition(Object object) {
		/* Tell the adapter to reload */
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabs[position];
	}
	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}
	@Override
	public int getCount() {
		return fragments.length;
	}

}
