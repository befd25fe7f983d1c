/*
 * Feeds a list of TopShopInfo entries to a list widget, drawing each one with a HomeDiscoveryView.
 * getView reuses a recycled view when it gets one, then passes that view the shop's name,
 * category, region with distance, average-cost label, star, cover image, collected flag and shop
 * id through setData.
 */
package com.minevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minevex.module.domain.TopShopInfo;
import com.mitanor.coolplay.main.home.HomeDiscoveryView;
import com.minevex.util.StringUtils;

import java.util.List;

public class VenueAdapter2 extends BaseAdapter{
	 private List<TopShopInfo> list;  
	 private Context context;
	 private int id;
	/**
	 * Keeps the caller's list object itself, so getCount and getView read whatever it holds at the
	 * time of each call.
	 */
	public VenueAdapter2(Context cxt,List<TopShopInfo> lst) {
		context=cxt;
		list=lst;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(int posstion, View converview, ViewGroup parent) {
		TopShopInfo mListInfo = list.get(posstion);
		HomeDiscoveryView view = null;
		if (converview == null) {
			view = new HomeDiscoveryView(context);
		} else {
			// The cast holds because this adapter only ever creates HomeDiscoveryView rows.
			view = (HomeDiscoveryView) converview;
		}
		String distance = "";
			if (StringUtils.isEmpty(mListInfo.getDistance())) {
				distance = "";
			} else {
				distance = mListInfo.getDistance();
			}
			// The location text joins region and distance with a bar: region "Xuhui" with distance
			// "800m" gives "Xuhui|800m", and an empty distance gives "Xuhui|".
			view.setData(mListInfo, mListInfo.getName(),mListInfo.getCategoryName(),mListInfo.getRegion()+"|"+distance, "人均花费：" + mListInfo.getAvgCost(), mListInfo.getStar(),mListInfo.getCoverImage(),
					mListInfo.isCollected(),mListInfo.getShopId());
		return view;
	}

}
