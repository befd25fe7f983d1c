/*
 * Serves one VenueImageFragment per image URL to a ViewPager, and also supplies the URLs as page
 * titles to a viewpagerindicator strip. Each fragment receives its position, its own URL and the
 * full URL array built once in the constructor.
 */
package com.minevex.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minevex.view.viewimpl.fragment.VenueImageFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class VenueImageAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	private String[] arr;

	private List<String> urlList;

	public VenueImageAdapter(FragmentManager fm, List<String> urlList) {
		super(fm);
		this.urlList = urlList;
		// The array is a snapshot taken at construction, so later additions to urlList do not
		// appear in it.
		arr = new String[urlList.size()];

		for(int i = 0; i < urlList.size(); i++){
			arr[i] = urlList.get(i);
		}
	}

	@Override
	public Fragment getItem(int position) {
		VenueImageFragment tempFragment = new VenueImageFragment();
		tempFragment.setPosition(position);
		tempFragment.setUrl(urlList.get(position));
		tempFragment.setUrlArray(arr);
		return tempFragment;
	}

	@Override
	public int getCount() {
		return urlList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// For any position below the list size, the modulo leaves it unchanged; with 3 URLs,
		// position 4 would map to index 1.
		return urlList.get(position % urlList.size());
	}

	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	@Override
	public int getIconResId(int index) {
		return -1;
	}
}
