/*
 * Binds a list of OrderInfo records to list rows, choosing one of two row layouts by whether the
 * order status is "USED". getItemViewType and getView apply the same status test, so a recycled
 * row always has the layout of its item. A ViewHolder kept as the row's tag saves repeated view
 * lookups. Tapping a row opens OrderContentActivity and passes the order's serial number, expiry,
 * ticket info, ticket mark and status as extras, which that activity reads back in onCreate.
 */
package com.mitanor.coolplay.main.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitanor.coolplay.R;
import com.mitanor.coolplay.json.info.OrderInfo;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so changes the caller makes to this list change what the
	 * adapter reports.
	 */
	private ArrayList<OrderInfo> mInfoList;
	private Activity mActivtiy;

	public OrderAdapter(Activity activity, ArrayList<OrderInfo> mInfoList) {
		inflater = LayoutInflater.from(activity);
		this.mInfoList = mInfoList;
		mActivtiy = activity;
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
		// The position doubles as the id, so an id stays tied to an order only while the list
		// order is unchanged.
		return position;
	}

	// Used and unused orders have different layouts, so recycled views must match the item's type
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 1 for "USED" and 0 otherwise, inside the 0..1 range that getViewTypeCount
		// allows. For example, a null status gives 0, since "USED".equals(null) is false, and
		// getView then inflates order_item_not_use.
		return "USED".equals(mInfoList.get(position).getOrderStatus()) ? 1 : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final OrderInfo info = mInfoList.get(position);
		ViewHolder holder;
		// Inflate only when nothing is recycled; a recycled view has the same view type, so its
		// tag holds a matching ViewHolder.
		if (convertView == null) {
			holder = new ViewHolder();
			if ("USED".equals(info.getOrderStatus())) {
				convertView = inflater.inflate(R.layout.order_item_used, parent, false);
			}else{
				convertView = inflater.inflate(R.layout.order_item_not_use, parent, false);
			}
			// The same ids are looked up whatever the layout, so every id that is set below must
			// exist in both row layouts.
			holder.mproject = (TextView) convertView.findViewById(R.id.tv_project);
			holder.mBuyTime = (TextView) convertView.findViewById(R.id.tv_orderTime);
			holder.mCDK = (TextView) convertView.findViewById(R.id.tv_cdk);
			holder.mDetail = (TextView) convertView.findViewById(R.id.tv_detail);
			holder.tv_order_desc = (TextView) convertView.findViewById(R.id.tv_order_desc);
			holder.mIsUse = (ImageView) convertView.findViewById(R.id.iv_isUse);
			holder.mPrice = (TextView) convertView.findViewById(R.id.tv_venue_price);
			holder.tv_order_expired = (TextView) convertView.findViewById(R.id.tv_order_expired);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Resources resources = mActivtiy.getResources();
		// Each label is a resource prefix joined to the raw value, so a null field shows as the
		// text "null".
		holder.mproject.setText(resources.getString(R.string.order_project)+info.getShopName());
		holder.mBuyTime.setText(info.getCreateDate());
		holder.mCDK.setText(resources.getString(R.string.order_cdk)+":"+info.getCode());
		holder.mDetail.setText(resources.getString(R.string.order_detail)+info.getDetail());
		holder.mPrice.setText(resources.getString(R.string.order_price)+info.getPayAmount());
		holder.tv_order_expired.setText(resources.getString(R.string.order_expired)+info.getExpiredDate());
		holder.tv_order_desc.setText(info.getTicketInfo());
		// The listener is set again on every bind so that the captured position belongs to the
		// item now shown, not to an item the recycled row showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d("REF", "Order Item Click");
				// The list is read at click time, so the row opens whatever order is at that
				// position when tapped.
				OrderInfo orderInfo = mInfoList.get(position);
				Bundle bundle = new Bundle();
				Intent intent = new Intent(mActivtiy,OrderContentActivity.class);
				// These keys must match the ones OrderContentActivity reads from its extras.
				bundle.putInt("id", orderInfo.getSerialNo());
				bundle.putString("expiredDate", orderInfo.getExpiredDate());
				bundle.putString("orderDesc", orderInfo.getTicketInfo());
				bundle.putString("ticketMark", orderInfo.getTicketMark());
				bundle.putString("orderStatus", orderInfo.getOrderStatus());
				intent.putExtras(bundle);
				mActivtiy.startActivity(intent);
			}
		});
		
		return convertView;
	}

	/**
	 * Holds the row's child views, found once when the row is inflated.
	 */
	class ViewHolder {
		TextView mproject;
		TextView mBuyTime;
		TextView mCDK;
		TextView mDetail;
		TextView tv_order_desc;
		ImageView mIsUse;
		TextView mPrice;
		TextView tv_order_expired;
	}
}
