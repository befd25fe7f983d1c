package com.mitanor.coolplay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.minevex.util.UrlUtil;
import com.mitanor.base.network.http.Response;

/**
 * The Alipay step of a booking: builds the order string for the app's order (subject, body,
 * amount in yuan, order number, the server's callback) and hands it to Alipay's pay task off the
 * main thread; the raw answer (see PayResult) reaches the listener on the main thread.
 */
public class PayActivity {

	public static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	public static final String SELLER = "YOUR_ALIPAY_SELLER";

	public void pay(String subject, String body, String price, String orderNo,
			final Activity activity, final Response.Listener<String> listener) {
		final String orderInfo = getOrderInfo(subject, body, price, orderNo);
		// PayTask.pay waits for Alipay's answer, so it runs on its own thread; the listener is
		// called back on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(orderInfo);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onResponse(result);
					}
				});
			}
		}).start();
	}

	/**
	 * The order in Alipay's key="value" form. It goes unsigned: signing needs the merchant's
	 * private key, which is not here.
	 */
	public String getOrderInfo(String subject, String body, String price, String orderNo) {
		// Values are quoted as given. The price goes in total_fee in yuan, e.g. "12.50".
		// notify_url is the server address Alipay reports the payment to.
		return "partner=\"" + PARTNER + "\""
				+ "&seller_id=\"" + SELLER + "\""
				+ "&out_trade_no=\"" + orderNo + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\""
				+ "&notify_url=\"" + UrlUtil.getOrderCallback() + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\"";
	}
}
