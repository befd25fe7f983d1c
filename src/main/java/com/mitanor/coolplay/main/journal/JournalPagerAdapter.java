/*
 * Serves a journal's pages to a pager from a fixed array of fragments, one per position, and
 * reports each newly selected page to an optional listener, numbered from 1.
 */
package com.mitanor.coolplay.main.journal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Pages of a journal, one fragment each, in the given order; tells its listener the page shown,
 * counted from 1.
 */
public class JournalPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	public interface OnGetPositionListener {
		void getPosition(int position);
	}

	private final Fragment[] mFragments;
	private OnGetPositionListener mListener;

	public JournalPagerAdapter(FragmentManager fm, JournalViewPager pager, Fragment[] fragments) {
		super(fm);
		mFragments = fragments;
		// Registering here connects the pager's page changes to onPageSelected with no further
		// call needed.
		pager.addOnPageChangeListener(this);
	}

	public void setTextContent(OnGetPositionListener listener) {
		mListener = listener;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments[position];
	}

	@Override
	public int getCount() {
		return mFragments.length;
	}

	@Override
	public void onPageSelected(int position) {
		if (mListener != null) {
			// Shifts the pager's 0-based index, so the third page, position 2, is reported as 3;
			// with no listener set the change is ignored.
			mListener.getPosition(position + 1);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
