/*
 * Lists the settings entries (title plus content) and sends a tap to customer-service call,
 * feedback, system settings or share, based on each Setting's code. Every tap logs a Umeng event
 * before acting. The adapter keeps row views and the current Setting in instance fields that each
 * getView call overwrites. The click handler reassigns info so that showTelAlert reads the tapped
 * row.
 */
package com.minevex.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Setting;
import com.minevex.util.UIHelper;
import com.minevex.view.viewimpl.activity.FrameWorkActivity;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SettingAdapter extends BaseAdapter {
	
	private List<Setting> list;
	/**
	 * The constructor casts the context to FrameWorkActivity, so the adapter only works when
	 * created from that activity. The activity's showShareMenu is needed for the share entry.
	 */
	private  FrameWorkActivity context;
	/**
	 * These fields describe only the row most recently built; no per-row state lives here.
	 */
	private TextView tv_setting_item;
	private View view_setting_divider;
	private TextView tv_setting_tel;
	private View view_setting_divider_top;
	private Setting info;
	
	public SettingAdapter(Context context,List<Setting> list){
		this.context = (FrameWorkActivity) context;
		this.list=list;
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
		info =  list.get(posstion);
		// A new row is inflated on every call and convertView is ignored. Each row therefore
		// starts from the layout's default divider visibility.
		View item_setting = View.inflate(context, R.layout.item_setting, null);
		tv_setting_item = (TextView) item_setting.findViewById(R.id.tv_setting_item);
		tv_setting_tel = (TextView) item_setting.findViewById(R.id.tv_setting_tel);
		view_setting_divider = item_setting.findViewById(R.id.view_setting_divider_bottom);
		view_setting_divider_top = item_setting.findViewById(R.id.view_setting_divider_top);
		tv_setting_item.setText(info.title);		
		tv_setting_tel.setText(info.content);
        // The last row hides the bottom divider and the first row shows the top one. For example,
        // with four entries, row 0 gets a top divider and row 3 loses its bottom one.
        if(list !=null &&posstion == list.size() - 1){
        	view_setting_divider.setVisibility(View.GONE);
        }
        if(list !=null &&posstion == 0){
        	view_setting_divider_top.setVisibility(View.VISIBLE);
        }
		item_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// info is read again at click time because, after scrolling, it holds whichever
				// row was bound last, not the tapped one.
				info = list.get(posstion);
				// The codes map as follows: 0 opens the phone prompt, 1 feedback, 2 system
				// settings, 3 the share menu. Any other code does nothing.
				switch (info.code) {
				case 0:
					MobclickAgent.onEvent(context, UMtag.setting_page_tel);
				     // 客服电话
					showTelAlert();
					break;
				case 1:
					MobclickAgent.onEvent(context, UMtag.setting_page_feedback);
				     // 问题反馈   
					UIHelper.feedBackPager(context);
					break;
				case 2:
					MobclickAgent.onEvent(context, UMtag.setting_page_sys);
				     // 系统设置 
					UIHelper.systemPager(context);
					break;
				case 3:
					MobclickAgent.onEvent(context, UMtag.setting_page_share);
					// 分享
					context.showShareMenu();
					break;
				    default:
					break;
				}
			}
		});
		return item_setting;
	}
	
	/**
	 * Builds a confirmation dialog showing the number. Confirming starts ACTION_CALL with a tel:
	 * URI, which on Android places the call directly and needs the CALL_PHONE permission. The
	 * negative button just closes the dialog.
	 */
	private void showTelAlert(){		
		 // The number is the tapped row's content; onClick has just set info to that row.
		 final String phoneNum =  info.content.trim();
		 AlertDialog.Builder builder = new AlertDialog.Builder(context);
		 builder.setTitle("是否电话联系客服？")
		        .setMessage(phoneNum)
		        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	   Intent intents = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"
                               + phoneNum));
                          context.startActivity(intents);
		            }
		        })
		        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            }
		        });
		// Back presses and touches outside cannot dismiss the dialog, so it closes only through
		// one of its two buttons.
		builder.setCancelable(false);
		AlertDialog telDialog = builder.create();
		telDialog.show();        
	}
	
}
