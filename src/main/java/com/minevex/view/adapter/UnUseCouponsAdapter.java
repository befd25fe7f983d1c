/*
 * Lists a user's unused coupons in one of two modes. In select mode each row shows a select icon,
 * and a tap toggles that coupon as the single selection, updating selectPosition, couponId and
 * currentCoupon and reporting currentCoupon to the fragment through changeStatus. selectCoupons
 * then returns the three values as result extras and finishes the activity. Outside select mode,
 * the arrow appears only for SHOP coupons limited to exactly one venue, and tapping such a row
 * opens that venue's detail page. The constructor's position preselects a row, and changeSelect
 * copies that row's content into currentCoupon and lastCoupon.
 */
package com.minevex.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Coupon;
import com.minevex.util.CalcUtil;
import com.minevex.util.UIHelper;
import com.minevex.view.viewimpl.fragment.CouponUnUseFragment;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UnUseCouponsAdapter extends BaseAdapter{
	private Activity context;
	private List<Coupon> list;
	int localCity ;
	private int selectPosition = -1;	
	/**
	 * -1 means no coupon is chosen; it is set from the tapped coupon's couponId.
	 */
	private int couponId=-1;
	/**
	 * Stays "0" until changeSelect copies the preselected coupon's content into it.
	 */
	private String lastCoupon = "0";
	private String currentCoupon = "0";
	private boolean isSelectMode ;
	private CouponUnUseFragment fragment;
	
	public UnUseCouponsAdapter(Activity context, List<Coupon> list, boolean isSelect,CouponUnUseFragment fragment,int position){
		this.context = context;
		this.list = list;
		this.isSelectMode = isSelect;
		this.fragment = fragment;
		// The incoming position preselects a row; -1 leaves every row unselected.
		this.selectPosition = position;
	}
	public String getLastCoupon() {
		return lastCoupon;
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
		ViewHoder hoder = null;
		// The shared coupons field is overwritten on each bind and on each select-mode tap.
		coupons = list.get(posstion);
		if (converview == null) {
			hoder = new ViewHoder();
			converview = View.inflate(context, R.layout.item_coupons_unuse, null);
			hoder.tv_coupons_price = (TextView) converview.findViewById(R.id.tv_coupons_price);
			hoder.tv_unuse_category = (TextView) converview.findViewById(R.id.tv_unuse_category);
			hoder.tv_unuse_desc = (TextView) converview.findViewById(R.id.tv_unuse_desc);
			hoder.tv_unuse_validate = (TextView) converview.findViewById(R.id.tv_unuse_validate);
			hoder.iv_unuse_select = (ImageView) converview.findViewById(R.id.iv_unuse_select);
			hoder.iv_unuse_arrow = (ImageView) converview.findViewById(R.id.iv_unuse_arrow);
			converview.setTag(hoder);
		}else {
			hoder = (ViewHoder) converview.getTag();		
		}
		if (isSelectMode) {
			hoder.iv_unuse_select.setVisibility(View.VISIBLE);
		}else {
			hoder.iv_unuse_select.setVisibility(View.GONE);
		}
		// The coupon's content is shown without decimals.
		hoder.tv_coupons_price.setText(CalcUtil.removeDecimal(coupons.content));
		//设置抵用券的使用范围
		hoder.tv_unuse_desc.setText(coupons.scopeInfo);
		//设置券的使用类型
		hoder.tv_unuse_category.setText(coupons.scopeTypeInfo);
		hoder.tv_unuse_validate.setText(coupons.expiredDate);
		// The select drawable is set even when the icon is hidden outside select mode.
		if (posstion == selectPosition) {
			hoder.iv_unuse_select.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_select));
		}else {
			hoder.iv_unuse_select.setImageDrawable(context.getResources().getDrawable(R.drawable.coach_choose));
		}
		// Arrow visibility is only updated outside select mode.
		if (!isSelectMode) {
			//scopeType is shop,then you can tap to go to venue detail;
			if(coupons != null && coupons.scopeType != null && coupons.scopeType.equals("SHOP")){
				if (coupons.scopeTypeIds != null) {
					// Exactly one venue id shows the arrow, while zero or several hide it, which
					// matches the click rule below.
					if(coupons.scopeTypeIds.length == 1){
						hoder.iv_unuse_arrow.setVisibility(View.VISIBLE);
					}else{
						hoder.iv_unuse_arrow.setVisibility(View.GONE);
					}
				}else {
					hoder.iv_unuse_arrow.setVisibility(View.GONE);
				}
			}else {
				hoder.iv_unuse_arrow.setVisibility(View.GONE);
			}
		}
		converview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (isSelectMode) {
					//这里是选择抵用券(在这一次通过返回onActivityResult 返回selectPosition)
					if (posstion == selectPosition) {
						selectPosition = -1;
						couponId = -1;
						notifyDataSetChanged();
						currentCoupon = "0";
					}else {
						MobclickAgent.onEvent(context, UMtag.coupon_select_checkin);
						// Selecting another row replaces the previous choice, so at most one
						// coupon is selected at a time.
						selectPosition = posstion;
						couponId =  list.get(posstion).couponId;
						notifyDataSetChanged();
						coupons = list.get(posstion);
						currentCoupon = coupons.content;
					}
					// The fragment is told the new value after both selecting and deselecting.
					fragment.changeStatus(currentCoupon);
				}else {
					//比如当是门店的抵用券且有唯一门店iD的时候，就跳到该门店的详情界面；
					Coupon clicked = list.get(posstion);
					if(clicked != null && clicked.scopeType != null && clicked.scopeType.equals("SHOP")&&clicked.scopeTypeIds != null){
						if(clicked.scopeTypeIds.length == 1){
							// The single scope id is used as the venue id for the detail page.
							int venueId = clicked.scopeTypeIds[0];
							MobclickAgent.onEvent(context, UMtag.coupon_Couponclick);
							UIHelper.venueDetail(context, venueId);
						}
					}
				}
			}
		});
		return converview;
	}
	public String getCurrentCoupon() {
		return currentCoupon;
	}
	public void selectCoupons(){

         Intent intent = new Intent();
         intent.putExtra("coupon", currentCoupon);
         intent.putExtra("position", selectPosition);
         intent.putExtra("couponId", couponId);
         // The result is sent with RESULT_CANCELED, and the caller reads the "coupon", "position"
         // and "couponId" extras.
         context.setResult(Activity.RESULT_CANCELED, intent);
         context.finish();
		
	}

	class ViewHoder{
		 public ImageView iv_unuse_select,iv_unuse_arrow;
		 public TextView tv_coupons_price,tv_unuse_category,tv_unuse_desc,tv_unuse_validate;
	}
	/**
	 * Holds the coupon last bound, tapped or preselected; it is shared by getView, the click
	 * handler and changeSelect.
	 */
	private Coupon coupons ;
	public void changeSelect(){
		// Skipped when nothing is preselected or the list is empty; selectPosition must also be
		// below list.size(), otherwise list.get throws.
		if ( selectPosition != -1 &&list.size() > 0) {
			coupons =  list.get(selectPosition);
			currentCoupon = coupons.content;
			lastCoupon = coupons.content;
		}
	}
	
	
}
