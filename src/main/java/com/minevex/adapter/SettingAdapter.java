/*
 * Builds one row per Setting entry, showing its title and content, with a divider drawn above the
 * first row and none below the last. Tapping a row logs an analytics event and branches on the
 * entry's code: 0 opens a phone-call prompt, 1 the feedback screen, 2 the system screen and 3 the
 * host activity's share menu. The row views are held in fields that each getView call overwrites,
 * so they point at the most recently built row. The call prompt reads its number through one of
 * those fields, which the click handler first repoints to the tapped row.
 */
package com.minevex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minevex.constant.UMtag;
import com.minevex.domain.Setting;
import com.minevex.util.UIHelper;
import com.minevex.view.FrameWorkActivity;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SettingAdapter extends BaseAdapter {

	private FrameWorkActivity context;
	private List<Setting> list;
	private Setting info;
	private TextView tv_setting_item;
	private TextView tv_setting_tel;
	private View view_setting_divider;
	private View view_setting_divider_top;

	public SettingAdapter(Context context, List<Setting> list) {
		// The caller has to pass a FrameWorkActivity, because the share branch calls showShareMenu
		// on it; any other Context throws ClassCastException here.
		this.context = (FrameWorkActivity) context;
		this.list = list;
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
		info = list.get(posstion);
		// A new row is inflated on every call and convertView is never reused, so the divider
		// visibility set below never carries over from another position and needs no resetting.
		View item_setting = View.inflate(context, R.layout.item_setting, null);
		tv_setting_item = (TextView) item_setting
				.findViewById(R.id.tv_setting_item);
		tv_setting_tel = (TextView) item_setting
				.findViewById(R.id.tv_setting_tel);
		view_setting_divider = item_setting
				.findViewById(R.id.view_setting_divider_bottom);
		view_setting_divider_top = item_setting
				.findViewById(R.id.view_setting_divider_top);

		tv_setting_item.setText(info.title);
		tv_setting_tel.setText(info.content);
		// 最下面的分割线被隐藏
		if (list != null && posstion == list.size() - 1) {
			view_setting_divider.setVisibility(View.GONE);
		}

		if (list != null && posstion == 0) {
			view_setting_divider_top.setVisibility(View.VISIBLE);
		}
		item_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				info = list.get(posstion);
				switch (info.code) {
				case 0:
					MobclickAgent.onEvent(context, UMtag.setting_page_tel);
					// Until this line the field holds the content view of whichever row getView
					// built last, not necessarily the tapped one; repointing it makes showTelAlert
					// read this row's number.
					tv_setting_tel = (TextView) arg0.findViewById(R.id.tv_setting_tel);
					showTelAlert();
					break;
				case 1:
					MobclickAgent.onEvent(context, UMtag.setting_page_feedback);
					UIHelper.feedBackPager(context);
					break;
				case 2:
					MobclickAgent.onEvent(context, UMtag.setting_page_sys);
					UIHelper.systemPager(context);
					break;
				case 3:
					MobclickAgent.onEvent(context, UMtag.setting_page_share);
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
	 * Takes the trimmed text of tv_setting_tel as the number, so it must run only after that field
	 * points at the intended row.
	 */
	private void showTelAlert() {
		final String phoneNum = tv_setting_tel.getText().toString().trim();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("是否电话联系客服？").setMessage(phoneNum)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					// 确定按钮响应事件
					public void onClick(DialogInterface dialog, int which) {
						Intent intents = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + phoneNum));
						context.startActivity(intents);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// 取消按钮响应事件
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		// With cancel disabled, Back and outside touches do not close the dialog, so the user has
		// to press one of the two buttons.
		builder.setCancelable(false);
		// 创建对话框
		AlertDialog telDialog = builder.create();
		// 显示对话框
		telDialog.show();
	}
}
