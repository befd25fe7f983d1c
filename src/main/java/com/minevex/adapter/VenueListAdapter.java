/*
 * Binds venue list rows with a cover image, star rating, name, region, optional distance and
 * average cost, recycling row views through a ViewHoder kept in the row's tag. Tapping a row logs
 * an analytics event and opens that venue's detail page through UIHelper with its shopId.
 */
package com.minevex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.constant.UMtag;
import com.minevex.util.CalcUtil;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.json.info.TopShopInfo;
import com.mitanor.coolplay.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class VenueListAdapter extends BaseAdapter {

	private Context context;
	private List<TopShopInfo> list;
	private TopShopInfo venue;

	public VenueListAdapter(Context context, List<TopShopInfo> venues) {
		this.context = context;
		this.list = venues;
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
		// This field is overwritten on every bind and ends up holding the last bound row, which is
		// why the click handler looks the venue up again by position.
		venue = list.get(position);
		View view;
		ViewHoder hoder;
		if (converview == null) {
			view = View.inflate(context, R.layout.item_venue_list, null);
			hoder = new ViewHoder();
			hoder.iv_cover = (ImageView) view.findViewById(R.id.iv_venue_cover);
			hoder.tv_score = (TextView) view.findViewById(R.id.tv_venue_score);
			hoder.tv_name = (TextView) view.findViewById(R.id.tv_venue_name);
			hoder.tv_location = (TextView) view
					.findViewById(R.id.tv_venue_location);
			hoder.tv_distance = (TextView) view
					.findViewById(R.id.tv_venue_list_distance);
			hoder.tv_price = (TextView) view.findViewById(R.id.tv_venue_price);
			hoder.iv_venue_list_icon = (ImageView) view.findViewById(R.id.iv_venue_list_icon);
			view.setTag(hoder);
		} else {
			view = converview;
			hoder = (ViewHoder) view.getTag();
		}

		ImageLoader.getInstance().displayImage(venue.smallCoverImg,
				hoder.iv_cover, CornApplication.options);
		// Set on every bind, so new and recycled rows show the same currency icon.
		hoder.iv_venue_list_icon.setImageResource(R.drawable.rmb_black);
		hoder.tv_score.setText(venue.star);
		hoder.tv_name.setText(venue.name);
		hoder.tv_location.setText(venue.region);
		// A present distance gets a leading bar, so "1.5km" shows as "| 1.5km"; otherwise the text
		// is cleared so a recycled row does not keep the previous venue's distance.
		if (!StringUtils.isEmpty(venue.distance)) {
			hoder.tv_distance.setText("| " + venue.distance);
		} else {
			hoder.tv_distance.setText("");
		}
		hoder.tv_price.setText(CalcUtil.removeDecimal(venue.avgCost));
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.d("REF", "=================================================");
				MobclickAgent.onEvent(context, UMtag.video_detail_page_recommend);
				TopShopInfo venue = list.get(position);
				// A null entry in the list makes the tap do nothing beyond the logged event.
				if (venue != null)
					UIHelper.venueDetail(context, venue.shopId);

			}
		});
		return view;
	}

	class ViewHoder {
		private ImageView iv_cover;
		private TextView tv_score;
		private TextView tv_name;
		private TextView tv_location;
		private TextView tv_distance;
		private TextView tv_price;
		private ImageView iv_venue_list_icon;

	}
}
