/*
 * Serves a ViewPager of venue images, one VenueImageFragment per URL, and hands each fragment its
 * own URL plus an array of all URLs.
 */
package com.minevex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minevex.fragment.VenueImageFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class VenueImageAdapter extends FragmentPagerAdapter implements
		IconPagerAdapter {

	private List<String> urlList;
	private String[] arr;

	public VenueImageAdapter(FragmentManager fm, List<String> urlList) {
		super(fm);
		this.urlList = urlList;
		// The array is copied once here, so later changes to urlList alter the page count and each
		// page's own URL but not the array given to the fragments.
		arr = new String[urlList.size()];
		for(int i = 0;i<urlList.size();i++)
		{
			arr[i] = urlList.get(i);
		}

	}

	@Override
	public Fragment getItem(int position) {
		VenueImageFragment tempFragment = new VenueImageFragment();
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
		return urlList.get(position / urlList.size());
	}

	@Override
	public int getIconResId(int index) {
		return -1;
	}

}
