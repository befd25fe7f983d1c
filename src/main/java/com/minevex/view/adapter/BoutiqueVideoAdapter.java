/*
 * Fills a list of venue rows, each showing a venue's cover, name, region and distance above a
 * nested grid of its videos. getView binds one BoutiqueVideo into a recycled row through
 * ViewHolder and gives the row's GridView a new BoutiqueVideoVideoAdapter for that venue's video
 * list. It then calls setListViewHeightBasedOnChildren so the grid is tall enough to show every
 * cell inside the scrolling list. When a venue reports more than four videos, a footer shows the
 * total and opens the venue's content page on tap.
 */
package com.minevex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.BoutiqueVideo;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BoutiqueVideoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<BoutiqueVideo> mInfoList;
	/**
	 * Serves as the context for analytics events, for navigation and for each nested video
	 * adapter.
	 */
	private Activity activity;

	public BoutiqueVideoAdapter(Activity activity,
			ArrayList<BoutiqueVideo> mInfoList) {

		inflater = LayoutInflater.from(activity);
		this.mInfoList = mInfoList;
		this.activity =activity;
		
	}

	@Override
	public int getCount() {

		return mInfoList.size();
	}

	@Override
	public Object getItem(int position) {

		return mInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final BoutiqueVideo info = mInfoList.get(position);
		ViewHolder holder = null;
		
		
		// A fresh row is inflated and its views looked up once; recycled rows reuse the holder
		// stored in their tag, so the lookups are skipped.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_boutique_video,
					parent, false);

			holder = new ViewHolder();

			holder.gvSportCategoryContainer = (GridView) convertView
					.findViewById(R.id.lv_venue_comment);
			holder.ivVenueCover = (ImageView) convertView
					.findViewById(R.id.iv_venue_cover);
			holder.tvVenueName = (TextView) convertView
					.findViewById(R.id.tv_boutique_venue_name);
			holder.tvVenueRegion = (TextView) convertView
					.findViewById(R.id.tv_boutique_venue_region);
			holder.tvVenueDistance = (TextView) convertView
					.findViewById(R.id.tv_boutique_venue_distance);
			holder.rlVenueLoadMore = (RelativeLayout) convertView
					.findViewById(R.id.rl_discovery_more);
			holder.tvMoreCount=(TextView) convertView.findViewById(R.id.tv_discovery_bottom);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String url = info.venue.coverImage;

		ImageLoader.getInstance().displayImage(url, holder.ivVenueCover,CornApplication.options);
		holder.tvVenueName.setText(info.venue.name);
		holder.tvVenueRegion.setText(info.venue.region);
		holder.tvVenueDistance.setText(info.venue.distance);
		// The nested grid is only given an adapter when the venue has at least one video.
		if (info.videolist != null && info.videolist.size() > 0) {
			// The footer depends on the reported videoCount, not on the list size: a count of 4
			// hides it, while a count of 9 shows it with 9 in the label.
			if (info.videoCount <=4) {
				holder.rlVenueLoadMore.setVisibility(View.GONE);
			} else {
				holder.rlVenueLoadMore.setVisibility(View.VISIBLE);
				holder.tvMoreCount.setText("查看全部("+info.videoCount+")");
				// The listener captures this row's info, so a recycled row gets a listener for its
				// new venue on each bind; the tap logs an analytics event and opens the content
				// page by shopId.
				holder.rlVenueLoadMore.setOnClickListener(v -> {
					MobclickAgent.onEvent(activity,UMtag.boutique_venue_all);
					UIHelper.contentPage(activity, info.venue.shopId);
				});
			}

			BoutiqueVideoVideoAdapter discoveryVideoAdapter = new BoutiqueVideoVideoAdapter(
					activity, info.videolist);
			holder.gvSportCategoryContainer.setAdapter(discoveryVideoAdapter);
			// Sizing must follow setAdapter, since the helper measures cells through the grid's
			// current adapter.
			setListViewHeightBasedOnChildren(holder.gvSportCategoryContainer);
			
		}else{
			holder.rlVenueLoadMore.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		GridView gvSportCategoryContainer;
		ImageView ivVenueCover;
		TextView tvVenueName;
		TextView tvVenueRegion;
		TextView tvVenueDistance;
		RelativeLayout rlVenueLoadMore;
		TextView tvMoreCount;
	}

	// Sizes a two-column grid so that all of its rows are shown without scrolling.
	@SuppressLint("NewApi")
	public static void setListViewHeightBasedOnChildren(GridView listView) {

		if (listView == null) {
			return;
		}

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		int count =0;
		// The last child measured; the odd-count branch below reads it.
		View listItem = null;
		// Only whole pairs are summed here; for example, five items give a count of four, leaving
		// the last single item for the branch below.
		if (listAdapter.getCount() % 2 == 0) {
			count = listAdapter.getCount();
		} else {
			count = listAdapter.getCount() - 1;
		}
		for (int i = 0; i < count; i = i + 1) {

			listItem = listAdapter.getView(i, null, listView);
			// Measuring with zero specs means unspecified mode, so each cell reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
			totalHeight += listView.getVerticalSpacing();

		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (listAdapter.getCount() % 2 == 0) {
			// Halving the pair sum treats both cells of a row as one height; with four cells of
			// height h and spacing s the grid gets 2h + 2s, and an empty adapter gets 0.
			params.height = totalHeight / 2;
		} else {
			// The extra row reuses the height of the last measured child; with a single item
			// nothing was measured, so that item is measured here.
			if (listItem == null) {
				listItem = listAdapter.getView(0, null, listView);
				listItem.measure(0, 0);
			}
			// For five cells this yields 2h + 2s for the first two rows plus h + s for the third.
			params.height = totalHeight / 2 + listItem.getMeasuredHeight()
					+ listView.getVerticalSpacing();
		}
		listView.setLayoutParams(params);

	}

}
