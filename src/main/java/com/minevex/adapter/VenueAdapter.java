/*
 * Binds venue rows showing a cover image, name, category, region with distance, average cost, star
 * rating and a favourite toggle, recycling views through a ViewHoder kept in the row's tag. The
 * favourite icon follows each TopShopInfo's collected flag. Tapping it sends the add or remove
 * favourite request, shows a toast, swaps the icon and updates the flag on that same object, so a
 * row bound again later shows the new state. Tapping elsewhere on the row opens
 * VenueDetailActivity with the venue's shopId.
 */
package com.minevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.util.ToastUtil;
import com.mitanor.base.image.core.DisplayImageOptions;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.image.ImageLoader;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.view.viewimpl.activity.VenueDetailActivity;
import com.minevex.util.StringUtils;

import java.util.List;

public class VenueAdapter extends BaseAdapter {
	private List<TopShopInfo> list;
	
	// 场馆种类
	private TextView mTvCategory;
	// 场馆名字
	private TextView mTvName;
	// 地址
	private TextView mTvPlace;
	// 收藏
	private ImageView mCollect;

	// 评分
	private TextView mGrade;
	// 装饰
	private ImageView mSHop;
	private Context context;
	// 人均消费金额
	private TextView mEveryConsume;
	private int id;
	private boolean isClick;
	private DisplayImageOptions mImageOptions;
	private ImageLoader loader;
	private ImageView mSceneShow;

	public VenueAdapter(Context context, List<TopShopInfo> list) {
		super();
		this.context = context;
		this.list = list;
		// The global loader and its default options are fetched once here and reused for every
		// row's cover image.
		loader = ImageLoader.getGlobalInstance();
		mImageOptions = loader.createDefDisplayOptions();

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
	public View getView(final int posstion, View converview, ViewGroup parent) {
		TopShopInfo info = list.get(posstion);
		View view;
		ViewHoder hoder;
		if (converview == null) {
			view = View.inflate(context, R.layout.venue_item, null);
			hoder = new ViewHoder();
			// The m-prefixed fields only carry the looked-up views into the new holder; afterwards
			// they refer to the most recently inflated row, so all binding below goes through
			// hoder instead.
			mSceneShow = (ImageView) view.findViewById(R.id.iv_scene_show);
			mCollect = (ImageView) view.findViewById(R.id.iv_collect);
			mSHop = (ImageView) view.findViewById(R.id.iv_shop);
			mEveryConsume = (TextView) view.findViewById(R.id.tv_everyconsume);
			mTvCategory = (TextView) view.findViewById(R.id.tv_category);
			mTvPlace = (TextView) view.findViewById(R.id.tv_address);
			mTvName = (TextView) view.findViewById(R.id.tv_name);
			mGrade = (TextView) view.findViewById(R.id.tv_grade);
			hoder.mSceneShow = mSceneShow;
			hoder.mCollect = mCollect;
			hoder.mSHop = mSHop;
			hoder.mEveryConsume = mEveryConsume;
			hoder.mTvCategory = mTvCategory;
			hoder.mTvPlace = mTvPlace;
			hoder.mTvName = mTvName;
			hoder.mGrade = mGrade;
			view.setTag(hoder);
		} else {
			view = converview;
			hoder = (ViewHoder) view.getTag();
		}
		// When StringUtils.isEmpty reports the distance empty, it becomes an empty string and the
		// place reads "A|" for region A; otherwise region A with distance 1.2km reads "A|1.2km".
		String distance;
		if(StringUtils.isEmpty(info.getDistance()))
		{
			distance ="";
		}
		else 
		{
			distance =info.getDistance();
		}
		hoder.mTvName.setText(info.getName());

		hoder.mTvCategory.setText(info.getCategoryName());

		hoder.mTvPlace.setText(info.getRegion()+"|"+distance);

		loader.displayImage(info.getCoverImage(), hoder.mSceneShow, mImageOptions, null);

		id = info.getShopId();
		// 点击事件要用本行的场馆id和收藏按钮
		final int shopId = id;
		final ImageView collectView = hoder.mCollect;
		hoder.mEveryConsume.setText("人均花费：" + info.getAvgCost());
		hoder.mGrade.setText(info.getStar());
		if (info.isCollected()) {
			hoder.mCollect.setImageDrawable(context.getResources().getDrawable(
					R.drawable.mine_collect_isclick));
			isClick = false;
		} else {
			hoder.mCollect.setImageDrawable(context.getResources().getDrawable(
					R.drawable.collect_no));
			// isClick true means the venue is not collected yet, so the next tap on the icon adds
			// a favourite.
			isClick = true;
		}
		// A one-element array lets the anonymous listener flip the row's state even though
		// captured locals must be final; each bind makes a fresh array seeded from the venue's
		// collected flag.
		final boolean[] rowClick = { isClick };
		collectView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rowClick[0]) {
					CommonHttpManger.getInstance().AddUserFavorite(context, shopId);
					ToastUtil.buildToastNoIcon(context, "您收藏了该场馆");
					collectView.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.mine_collect_isclick));
					rowClick[0] = false;
					// Writing the flag back to the TopShopInfo keeps the icon right when this row
					// is recycled and bound again.
					info.setCollected(true);

				} else {
					CommonHttpManger.getInstance()
							.RemoveUserFavorite(context, shopId);
					collectView.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.collect_no));
					ToastUtil.buildToastNoIcon(context, "您取消收藏该场馆");
					rowClick[0] = true;
					info.setCollected(false);

				}
			}
		});

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Bundle budle = new Bundle();
				budle.putInt("shopId", shopId);
				Intent intent = new Intent(context, VenueDetailActivity.class);
				intent.putExtras(budle);
				context.startActivity(intent);
			}
		});
		return view;
	}

	class ViewHoder {

		public TextView mTvName;
		public TextView mTvCategory;
		public TextView mTvPlace;
		public TextView mEveryConsume;
		public TextView mGrade;
		public ImageView mSHop;
		public ImageView mCollect;
		public ImageView mSceneShow;
	}
}
