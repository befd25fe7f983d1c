/*
 * Binds a list of venue records to rows of a ListView, showing each venue's name, distance,
 * region, category and cover image. The adapter is also the ListView's item click listener and
 * opens the venue detail screen with the tapped row's shop id. Each row's icon removes its record
 * from the list, redraws the list, asks the server to drop that favorite and shows a centered
 * toast. The constructor keeps a reference to the caller's list rather than a copy, so removals
 * change the caller's list too.
 */
package com.mitanor.coolplay.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitanor.base.image.core.DisplayImageOptions;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.image.ImageLoader;
import com.mitanor.coolplay.json.info.VisitedVenueInfo;
import com.mitanor.coolplay.main.venue.VenueDetailActivity;

import java.util.List;

public class CollectItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	private LayoutInflater inflater;
	private ListView list;
	private DisplayImageOptions mImageOptions;
	/**
	 * When true, each row shows the remove icon; when false, the icon is GONE, so rows cannot be
	 * removed from this adapter.
	 */
	private boolean type;
	private List<VisitedVenueInfo> mListInfo;
	private Context context;
	/**
	 * mylist receives this adapter as its item click listener once rows start being drawn.
	 */
	public CollectItemAdapter(Context context,List<VisitedVenueInfo> collectList,boolean type,ListView mylist) {
		inflater=LayoutInflater.from(context);
		mListInfo=collectList;
		this.type=type;
		this.list=mylist;
		this.context=context;
	}
	@Override
	public int getCount() {
		
		return mListInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mListInfo.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		// This runs on every getView call, so item clicks open detail pages only after at least
		// one row has been drawn.
		list.setOnItemClickListener(this);
			// A new row view is inflated and its child views are looked up once and stored in the
			// tag. A recycled row reuses the stored holder.
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.collect_item, parent, false);
				holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
				holder.mIvImage=(ImageView) convertView.findViewById(R.id.iv_image);
				holder.mDistance = (TextView) convertView.findViewById(R.id.tv_distanse);
				holder.mProject=(TextView) convertView.findViewById(R.id.tv_project);
				holder.mPlace=(TextView) convertView.findViewById(R.id.tv_address);
				holder.mCollect=(ImageView) convertView.findViewById(R.id.iv_collect);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Visibility is set in both branches because a recycled row may still carry the state
			// of its previous item.
			if(type){
				holder.mCollect.setVisibility(View.VISIBLE);
			}else{
				holder.mCollect.setVisibility(View.GONE);
			}	
			VisitedVenueInfo visitedVenueInfo = mListInfo.get(position);
			holder.mTitle.setText(visitedVenueInfo.getName());
			holder.mDistance.setText(visitedVenueInfo.getDistance());
			holder.mPlace.setText(visitedVenueInfo.getRegion());
			holder.mProject.setText(visitedVenueInfo.getCategoryName());
			ImageLoader loader = ImageLoader.getGlobalInstance();
			mImageOptions=loader.createDefDisplayOptions();
			loader.displayImage(visitedVenueInfo.getCoverImage(), holder.mIvImage, mImageOptions, null);
		// The listener is replaced on every bind and captures the position from that bind, so a
		// tap removes the item at that position at tap time.
		holder.mCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("hehe","mListInfo"+mListInfo.size());
				Log.d("hehe","RemoveId"+position);
			// read the shop id before the item is removed from the list
			int shopId = mListInfo.get(position).getShopId();
			if(mListInfo.size()==1){
				mListInfo.clear();
			}else{
				mListInfo.remove(position);
			}
			// The list redraws before the server call, so the row disappears even if the request
			// later fails.
			notifyDataSetChanged();
			
				CommonHttpManger.getInstance().RemoveUserFavorite(shopId);
				Toast toast=Toast.makeText(context, "您取消收藏该场馆", Toast.LENGTH_SHORT);
	            toast.setDuration(1000);
	            toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			
			}
		});
		return convertView;
	}
	/**
	 * Caches one row's child views so that rebinding skips the findViewById lookups.
	 */
	class ViewHolder {
		TextView mTitle,mDistance, mProject,mPlace;
		ImageView mIvImage,mCollect;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle=new Bundle();
		// The tapped position indexes mListInfo directly, and the shop id is passed to
		// VenueDetailActivity under the key "shopId".
		bundle.putInt("shopId", mListInfo.get(position).getShopId());
		Intent intent =new Intent(context,VenueDetailActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
