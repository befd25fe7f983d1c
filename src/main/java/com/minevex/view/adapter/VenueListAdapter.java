/*
 * Fills rows of item_venue_list from TopShopInfo entries: a cover image via the shared ImageLoader
 * with CornApplication.options, star score, name, region, an optional coupon banner, an optional
 * distance, a price icon and the average cost. Rows are recycled through a ViewHoder kept in the
 * view tag, so every field is rebound on each getView call. Tapping a row logs the
 * UMtag.shot_venue analytics event and opens the venue detail screen for that entry's shopId.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.util.CalcUtil;
import com.minevex.util.StringUtils;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**群星场馆列表
 *
 */
public class VenueListAdapter extends BaseAdapter{
	private Context context;
	private List<TopShopInfo> list;
	/**
	 * Overwritten on each getView call and used only while binding that row.
	 */
	private TopShopInfo venue;
	public VenueListAdapter(Context context,List<TopShopInfo> venues) {
		super();
		this.context = context;
		list = venues;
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
		return position;
	}

	@Override
	public View getView(final int position, View converview, ViewGroup parent) {
		venue = list.get(position);
		ViewHoder hoder;
		if (converview ==null) {
			converview = View.inflate(context, R.layout.item_venue_list, null);
			hoder = new ViewHoder();
			hoder.iv_cover = (ImageView) converview.findViewById(R.id.iv_venue_cover);
			hoder.tv_score = (TextView) converview.findViewById(R.id.tv_venue_score);
			hoder.tv_name = (TextView) converview.findViewById(R.id.tv_used_name);
			hoder.tv_location = (TextView) converview.findViewById(R.id.tv_used_category);
			hoder.tv_distance = (TextView) converview.findViewById(R.id.tv_venue_list_distance);
			hoder.tv_price = (TextView) converview.findViewById(R.id.tv_used_date);
			hoder.tv_venue_list_coupon = (TextView) converview.findViewById(R.id.tv_venue_list_coupon);
			hoder.iv_venue_list_icon = (ImageView)converview.findViewById(R.id.iv_venue_list_icon);
			hoder.fl_venue_list_container = (FrameLayout)converview.findViewById(R.id.fl_venue_list_container);
			hoder.iv_venue_list_price = (ImageView)converview.findViewById(R.id.iv_venue_list_price);
			converview.setTag(hoder);
		}else {
			hoder = (ViewHoder) converview.getTag();
		}
		ImageLoader.getInstance().displayImage(venue.smallCoverImg, hoder.iv_cover, CornApplication.options);
		hoder.iv_venue_list_icon.setImageResource(R.drawable.rmb_black);
		hoder.tv_score.setText(venue.star);
		hoder.tv_name.setText(venue.name);
		hoder.tv_location.setText(venue.region);
		String couponInfo = venue.couponInfo;
		// Both branches set visibility because a recycled row may still carry the banner state of
		// the venue it showed before. For example, a row reused from a venue with a coupon would
		// otherwise keep the banner visible for a venue without one.
		if(!StringUtils.isEmpty(couponInfo)) {
			hoder.fl_venue_list_container.setVisibility(FrameLayout.VISIBLE);
			hoder.tv_venue_list_coupon.setText(couponInfo);
		}else {
			hoder.fl_venue_list_container.setVisibility(FrameLayout.GONE);
		}
		// A non-empty distance is shown with a "| " prefix, so "1.2km" displays as "| 1.2km". An
		// empty distance clears any text left by a recycled row.
		if(!StringUtils.isEmpty(venue.distance)){
			hoder.tv_distance.setText("| " + venue.distance);
		}else {
			hoder.tv_distance.setText("");
		}
		// The price icon depends on hasTicket, while the average cost text below is set in either
		// case with its decimals removed.
		if (venue.hasTicket) {
			hoder.iv_venue_list_price.setImageResource(R.drawable.price_start_gray);
		}else {
			hoder.iv_venue_list_price.setImageResource(R.drawable.price_avg_avg);
		}
		hoder.tv_price.setText(CalcUtil.removeDecimal(venue.avgCost));
		converview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, UMtag.shot_venue);
				// The listener re-reads the list by the captured position rather than using the
				// venue field, which by click time refers to whichever row was bound last.
				TopShopInfo venue = list.get(position);
				if (venue!=null) {
					UIHelper.venueDetail(context, venue.shopId);
				}
			}
		});
		return converview;
	}
	
	class ViewHoder{
		private ImageView iv_cover;//场地列表图
		private TextView tv_score;//评分
		private TextView tv_name;//名称
		private TextView tv_location;//地区
		private TextView tv_distance;//距离
		private TextView tv_price;//人均消费
		private TextView tv_venue_list_coupon;
		private FrameLayout fl_venue_list_container;
		private ImageView iv_venue_list_icon;
		private ImageView iv_venue_list_price;
	}

}
