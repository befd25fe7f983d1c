/*
 * Feeds a fragment pager with one ActFragment per Act in the list given to the constructor, and
 * meets the page indicator's IconPagerAdapter contract with an empty title and -1 as the icon id
 * for every page.
 */
package com.minevex.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minevex.module.domain.Act;
import com.minevex.view.viewimpl.activity.AdsActivity;
import com.minevex.view.viewimpl.fragment.ActFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class AdsAdapter extends FragmentPagerAdapter implements IconPagerAdapter {  // 来自库
	private List<Act> actList;
	private AdsActivity activity;
	public AdsAdapter(AdsActivity adsActivity,FragmentManager fm,List<Act> actList) {
		super(fm);
		this.actList = actList;
		activity = adsActivity;
	}

	@Override
	public Fragment getItem(int position) {
		Act act = actList.get(position);
		// FragmentPagerAdapter calls getItem only when it has no fragment yet for a position, so
		// the hosting activity and the Act must be set on the new fragment here, before it is
		// returned.
		ActFragment actFragment = new ActFragment();
		actFragment.setContext(activity);
		actFragment.setUrl(act);
		return actFragment;
	}

	@Override
	public int getCount() {
		return actList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		
		return "";
	}

	@Override
	public int getIconResId(int index) {
		return -1;
	}
}
