/*
 * On every broadcast delivered to it, creates a WeChat API object and registers the app with an ID
 * literal that repeats Constants.APP_ID.
 */
package com.mitanor.coolplay.wxapi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 注册到微信
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);

		// 将该app注册到微信
		wxapi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
