/*
 * Hosts a ViewPager whose pages come from MyPagerAdapter, bound to a SlidingTabLayout strip whose
 * indicator uses one color resource for every tab. The pager's state is kept in a static field
 * shared across instances. It is saved in onSaveInstanceState and restored at the end of initTabs,
 * after the adapter and tabs are wired, so the restored page already exists.
 */
package com.melrifen.khmerchemistryg12.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrifen.control.lollipop.SlidingTabLayout;
import com.melrifen.khmerchemistryg12.R;
import com.melrifen.khmerchemistryg12.adapter.MyPagerAdapter;

public class MainFragment extends Fragment {
	private static Parcelable mPagerState = null;
	ViewPager mPager;
	SlidingTabLayout mTabs;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
	    View rootView = inflater.inflate(
                R.layout.fragment_main, container, false);
	    
	    initTabs(rootView);
	    
	    return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Stored statically so that the next MainFragment's initTabs reopens this page.
	    mPagerState = mPager.onSaveInstanceState();
	}

	private void initTabs(View rootView){
		mPager = (ViewPager) rootView.findViewById(R.id.pager);
		// The child fragment manager makes the page fragments belong to this fragment rather than
		// to the activity.
		MyPagerAdapter pagerAdapter = new MyPagerAdapter(this.getChildFragmentManager());
		mPager.setAdapter(pagerAdapter);

		// Tabs Customization
		mTabs = (SlidingTabLayout) rootView.findViewById(R.id.tabs);

		mTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				// Every position gets the same color.
				return getResources().getColor(R.color.tabsScrollColor);
			}
		});

		// Tabs
		mTabs.setViewPager(mPager);

		// One page on each side of the current page stays alive, so swiping one step does not
		// recreate the neighbouring list fragment.
		mPager.setOffscreenPageLimit(1);
		if (mPagerState != null){
			mPager.onRestoreInstanceState(mPagerState);
		}
	}
}
