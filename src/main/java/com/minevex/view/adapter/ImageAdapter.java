/*
 * Gives a ViewPager one ImageFragment per image URL through FragmentPagerAdapter. It also meets
 * IconPagerAdapter for a page indicator that has no titles or icons. getItem logs analytics events
 * for chosen pages when it creates their fragment.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minevex.gloable.UMtag;
import com.minevex.view.viewimpl.fragment.ImageFragment;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class ImageAdapter extends FragmentPagerAdapter implements IconPagerAdapter{


	private List<String> images;
	private Context context;


	public ImageAdapter(Context context ,FragmentManager fm,List<String> images) {
		super(fm);
		this.images = images;
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {

		String url = images.get(position);


		// Events fire for pages 1 to 5, 10, 15 and 20 (positions 0 to 4, 9, 14 and 19), plus the
		// last page. They are logged only when the pager asks for a fragment it does not hold yet,
		// not on each page view. With 3 images, position 2 logs both pager_3 and pager_last.
		if(position==0)
			MobclickAgent.onEvent(context, UMtag.venue_top_pager_1);
		if(position==1)
			MobclickAgent.onEvent(context, UMtag.venue_top_pager_2);
		if(position==2)
			MobclickAgent.onEvent(context, UMtag.venue_top_pager_3);
		if(position==3)
			MobclickAgent.onEvent(context,UMtag.venue_top_pager_4);
		if(position==4)
			MobclickAgent.onEvent(context,UMtag.venue_top_pager_5);

		if(position==9)
			MobclickAgent.onEvent(context, UMtag.venue_top_pager_10);
		if(position==14)
			MobclickAgent.onEvent(context, UMtag.venue_top_pager_15);
		if(position==19)
			MobclickAgent.onEvent(context, UMtag.venue_top_pager_20);


		if(images!=null &&  position== images.size() - 1)
			MobclickAgent.onEvent(context, UMtag.venue_top_pager_last);



		// Each call makes a new fragment and hands it the URL along with the context.
		ImageFragment imageFragment = new ImageFragment();

		imageFragment.setUrl(context,url);

		return imageFragment;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// An empty title and icon id -1 give the indicator no text or icon for any page.
		return "";
	}

	@Override
	public int getIconResId(int index) {
		return -1;
	}
}
