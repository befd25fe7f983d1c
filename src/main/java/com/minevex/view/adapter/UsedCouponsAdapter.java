/*
 * Binds a list of Coupon records to rows of item_coupons_used, showing each coupon's amount with
 * decimals stripped by CalcUtil, its expiry date and two scope texts. getView recycles rows
 * through a ViewHoder stored as the view's tag. It also attaches a click listener that opens the
 * venue detail screen through UIHelper, but only for coupons scoped to a single shop.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.module.domain.Coupon;
import com.minevex.util.CalcUtil;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;

import java.util.List;

public class UsedCouponsAdapter extends BaseAdapter {
	private Context context;
	private List<Coupon> list;
	/**
	 * Reassigned on every getView call, so it only ever holds the row bound most recently; a
	 * listener must not read it later.
	 */
	private Coupon coupon;
	public UsedCouponsAdapter(Context context, List<Coupon> list) {
		super();
		this.context = context;
		this.list = list;
	}

	int localCity;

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
	public View getView(int posstion, View converview, ViewGroup parent) {
		coupon = list.get(posstion);
		ViewHoder hoder;
		if (converview == null) {
			hoder = new ViewHoder();
			converview = View.inflate(context, R.layout.item_coupons_used, null);
			hoder.iv_city_select = (ImageView) converview.findViewById(R.id.iv_city_select);
			hoder.tv_coupons_price = (TextView) converview.findViewById(R.id.tv_coupons_price);
			hoder.tv_used_name = (TextView) converview.findViewById(R.id.tv_used_name);
			hoder.tv_used_category = (TextView) converview.findViewById(R.id.tv_used_category);
			hoder.tv_used_date = (TextView) converview.findViewById(R.id.tv_used_date);
			// The holder is tagged on the inflated view, so a recycled convertView skips the
			// findViewById lookups in the else branch.
			converview.setTag(hoder);
		} else {
			hoder = (ViewHoder) converview.getTag();
		}
		hoder.tv_coupons_price.setText(CalcUtil.removeDecimal(coupon.content));
		hoder.tv_used_date.setText(coupon.expiredDate);
		hoder.tv_used_name.setText(coupon.scopeTypeInfo);//name
		hoder.tv_used_category.setText(coupon.scopeInfo);//venue
		//跳转到场馆详情页面
		final Coupon clickedCoupon = coupon;
		// The coupon is captured in a final local before the listener is built, because by the
		// time the user clicks, the shared coupon field will point at another row.
		converview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("REF", "onClick");
				// Navigation happens only for scopeType "SHOP" with exactly one id. A coupon
				// covering two shops, or any other scope, produces just the log line.
				if (clickedCoupon != null && clickedCoupon.scopeType != null && clickedCoupon.scopeType.equals("SHOP") && clickedCoupon.scopeTypeIds != null && clickedCoupon.scopeTypeIds.length == 1) {
					int venueId = clickedCoupon.scopeTypeIds[0];
					UIHelper.venueDetail(context, venueId);
				}
			}
		});

		return converview;
	}

	class ViewHoder {
		public ImageView iv_city_select;
		public TextView tv_coupons_price;
		public TextView tv_used_name;//优惠券
		public TextView tv_used_category;//场馆地区名称
		public TextView tv_used_date;//过期时间
	}
}
