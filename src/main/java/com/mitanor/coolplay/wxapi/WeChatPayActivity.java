package com.mitanor.coolplay.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.minevex.util.ToastUtil;
import com.mitanor.coolplay.wxapi.utils.Constants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The WeChat step of a booking, opened with the extras "order" (order number), "shop" (what is
 * bought) and "price" (in fen). WeChat pays through its own app and its order service; the SDK
 * stand-in has neither, so the order stays unpaid: the screen says so and closes.
 */
public class WeChatPayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		// Neither branch starts a payment; this only picks which notice to show before the screen
		// closes.
		if (api.registerApp(Constants.APP_ID) && api.isWXAppSupportAPI()) {
			ToastUtil.buildToast(this, "微信支付未完成");
		} else {
			ToastUtil.buildToast(this, "您没有安装微信，请安装");
		}
		finish();
	}
}
