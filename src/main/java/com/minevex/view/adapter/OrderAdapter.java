/*
 * Shows a user's ticket orders as recycled list rows, and on tap opens a detail screen with that
 * order's data. getView looks up views once per inflated row and caches them in a ViewHolder in
 * the view's tag. It then fills the shop name, a status badge, an expiry warning, amounts and the
 * shop image. The click listener copies the same order's fields as strings into a Bundle for
 * OrderDetailActivity.
 */
package com.minevex.view.adapter;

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

import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.OrderInfo;
import com.minevex.util.DateUtil;
import com.minevex.view.viewimpl.activity.OrderDetailActivity;
import com.mitanor.coolplay.R;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The Activity is kept both for inflating rows and for starting the detail activity when a row is
 * tapped.
 */
public class OrderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<OrderInfo> mInfoList;
	private Activity mActivtiy;

	public OrderAdapter(Activity activity, ArrayList<OrderInfo> orderInfoArrayList) {
		this.inflater = LayoutInflater.from(activity);
		this.mInfoList = orderInfoArrayList;
		this.mActivtiy = activity;
	}
	
    
	@Override
	public int getCount() {
		return mInfoList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mInfoList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// There is no bounds check here, unlike the news adapter, so the position must be below
		// the list size.
		OrderInfo orderInfo = mInfoList.get(position);
		ViewHolder holder ;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.order_item_not_use, parent, false);
			// Each findViewById runs only when a row is first inflated; recycled rows reuse the
			// references stored in the holder.
			holder.mDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.tv_order_desc = (TextView)convertView.findViewById(R.id.tv_order_desc);		
			holder.mIsUse = (TextView) convertView.findViewById(R.id.iv_isUse);
            holder.tv_project = (TextView)convertView.findViewById(R.id.tv_project);
            holder.tv_order_expired = (TextView)convertView.findViewById(R.id.tv_order_expired);
            holder.tv_order_item_totoalamount = (TextView)convertView.findViewById(R.id.tv_order_item_totoalamount);
            holder.tv_order_item_acturalamount = (TextView)convertView.findViewById(R.id.tv_order_item_acturalamount);
            holder.tv_order_item_expired = (TextView)convertView.findViewById(R.id.tv_order_item_expired);
            holder.tv_order_item_shopimg = (ImageView)convertView.findViewById(R.id.iv_order_item_shopimg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

        holder.tv_project.setText(orderInfo.getShopName());
        // The status picks the badge style, colour and label: SUCCESS shows the green "unused"
        // style, while USED and EXPIRED share the main text colour with their own labels.
        if("SUCCESS".equals(orderInfo.getOrderStatus())){
        	holder.mIsUse.setBackgroundResource(R.drawable.order_unuse_style);
        	holder.mIsUse.setTextColor(mActivtiy.getResources().getColor(R.color.tc_green));
        	holder.mIsUse.setText("未使用");
        }else if("USED".equals(orderInfo.getOrderStatus())){
        	holder.mIsUse.setBackgroundResource(R.drawable.video_category_style);
        	holder.mIsUse.setTextColor(mActivtiy.getResources().getColor(R.color.main_tc));
        	holder.mIsUse.setText("已使用");
        }else if("EXPIRED".equals(orderInfo.getOrderStatus())){
        	holder.mIsUse.setBackgroundResource(R.drawable.video_category_style);
        	holder.mIsUse.setTextColor(mActivtiy.getResources().getColor(R.color.main_tc));
        	holder.mIsUse.setText("已过期");
        }
       
        String expractDate = orderInfo.getExpiredDate();
        // The near-expiry warning needs both conditions: DateUtil says the date is close, and the
        // order is still SUCCESS. Every other case sets it to GONE explicitly, so a recycled row
        // cannot keep a stale warning.
        boolean flag = DateUtil.isAboutToExpire(expractDate);
        if(flag){
        	  if("SUCCESS".equals(orderInfo.getOrderStatus())){
        		  holder.tv_order_item_expired.setVisibility(View.VISIBLE);
        	  }else{
        		  holder.tv_order_item_expired.setVisibility(View.GONE);
        	  }
        }else{
        	holder.tv_order_item_expired.setVisibility(View.GONE);
        }
        // The detail line joins the people info and the ticket count. For example, a count of 3
        // appears as "… | 3张" after the people info.
        holder.mDetail.setText(orderInfo.getUserNumInfo() + " | " + orderInfo.getTicketCount() + "张");
        holder.tv_order_item_totoalamount.setText("消费￥" + orderInfo.getTotalAmount());
        holder.tv_order_item_acturalamount.setText("实付￥" + orderInfo.getActuralAmount());
        Resources resource = mActivtiy.getResources();
        // The expiry line is the localized prefix from resources followed by the date as formatted
        // by DateUtil.
        holder.tv_order_expired.setText(resource.getString(R.string.order_expired) + DateUtil.formatDate(orderInfo.getExpiredDate()));
        ImageLoader.getInstance().displayImage(orderInfo.getShopImg(), holder.tv_order_item_shopimg, CornApplication.options);
        // The listener is rebuilt on each bind and fetches the order by position when tapped.
        // Every extra is put as a String.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Log.d("REF", "Order Item Click");
            	OrderInfo info = mInfoList.get(position);
            	Bundle bundle = new Bundle();
            	Intent i = new Intent(mActivtiy, OrderDetailActivity.class);
              
                // The code info is turned into its JSON text. When there is none, an empty string
                // is passed so cdkInfo is never absent.
                JsonObject codeInfo = info.getCodeInfo();
                String cdk = "";
                if(codeInfo != null){
                	cdk = codeInfo.toString();
                }            	
                bundle.putString("venueName", info.getShopName());
                bundle.putString("venueImg", info.getShopImg());
                bundle.putString("orderStatus", info.getStatusInfo());
                // ticketInfo and ticketPayInfo rebuild the same text the list row shows, so the
                // detail screen gets it already formatted.
                bundle.putString("ticketInfo", info.getUserNumInfo() + " | " + info.getTicketCount()+"张");
                bundle.putString("expiredDate", info.getExpiredDate());
                bundle.putString("ticketPayInfo", "消费￥" + info.getTotalAmount() + "  实付￥"
                        + info.getActuralAmount());
                bundle.putString("cdkInfo",cdk); 
                bundle.putString("playDesc", info.getInfo());
                bundle.putString("ticketDesc", info.getIntro());  
                bundle.putString("buyDate", info.getPaymentDate());
                bundle.putString("payType", info.getPaymentTypeName());
                bundle.putString("orderNo", info.getOrderNo());
                bundle.putString("process", info.getCheckProcess());
                i.putExtras(bundle);
                mActivtiy.startActivity(i);          	
            }
        	
        });
		
		return convertView;
	}
    /**
     * The holder is a non-static inner class, so each instance also keeps a reference to the
     * adapter.
     */
    class ViewHolder{
    	ImageView tv_order_item_shopimg;
    	TextView mDetail;
		TextView mIsUse;
		TextView tv_order_desc;
		TextView tv_project;
		TextView tv_order_expired;
		TextView tv_order_item_totoalamount;
		TextView tv_order_item_acturalamount;
		TextView tv_order_item_expired;
    }
}
