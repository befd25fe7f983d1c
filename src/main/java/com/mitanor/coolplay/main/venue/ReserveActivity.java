/*
 * Shows a ticket purchase screen built from intent extras. The user can change the ticket count
 * between 1 and a maximum, request an SMS code for a phone number, pick Alipay or WeChat, and
 * submit. onCreate reads the extras before initView, which parses the ticket price, and before
 * initData, which fills the description. On submit the input is checked, a ticket order is turned
 * into JSON with Gson and posted. On a SUCCESS status the returned order id goes to the Alipay
 * helper or to WeChatPayActivity. mCount and PAYTYPE are set by the click handler and read by both
 * payment methods.
 */
package com.mitanor.coolplay.main.venue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.minevex.constant.UMtag;
import com.minevex.domain.OrderItem;
import com.minevex.domain.TicketItem;
import com.minevex.util.UIHelper;
import com.mitanor.base.network.http.Request.Method;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.alipay.PayActivity;
import com.mitanor.coolplay.alipay.PayResult;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.util.StringUtils;
import com.mitanor.coolplay.wxapi.WeChatPayActivity;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ReserveActivity extends BaseActivity implements OnClickListener {
	/**
	 * Number of tickets being bought. It starts at 1, the plus and minus handlers keep it between
	 * 1 and mMaxCount, and it is sent as the order's ticketsCount.
	 */
	private Integer mCount = 1;
	private ImageView mALiPay, mWeChatPay;
	private TextView tv_pay_desc;
	private RelativeLayout rl_pay_ali, rl_pay_wechat;
	private int mShopId;
	private String imageUrl, mCoach, mName, expiredDate, info, mTicketPrice;
	private TextView btn_auth_code;
	private TextView mTvCount;
	private LinearLayout ll_order_back;
	/**
	 * Upper limit for mCount. It stays 8 unless the maxCount extra holds a non-empty string, which
	 * is then parsed as an int.
	 */
	private int mMaxCount = 8;
	private TextView mMinText, mMaxText;
	/**
	 * Chosen payment method, either ALIPAY or WECHATPAY. It stays null until a payment row or icon
	 * is tapped, and while it is null, submit only shows a toast.
	 */
	private String PAYTYPE;
	private MyCount mc;
	private TextView tv_reserve_title;
	private String productId, tickInfo;
	private boolean sIsWXAppInstalledAndSupported;
	/**
	 * Time in milliseconds of the last accepted submit tap. Taps within 3 seconds of it are
	 * dropped.
	 */
	private long lastResver = 0;
	private ScrollView sl_serve_container;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve);
		// Every field keeps its default when the activity is started without extras.
		Bundle bund = getIntent().getExtras();
		if (bund != null) {
			mShopId = bund.getInt("shopId");
			mName = bund.getString("name");
			imageUrl = bund.getString("imageUrl");
			expiredDate = bund.getString("expireddate");
			mCoach = bund.getString("coach");
			info = bund.getString("info");
			String maxCountStr = bund.getString("maxCount");
			if (!StringUtils.isEmpty(maxCountStr)) {
				mMaxCount = Integer.parseInt(maxCountStr);
			}
			mTicketPrice = bund.getString("ticketPrice");
			productId = bund.getString("productId");
		}
		// initView must run before initData, because initData writes to tv_pay_desc and
		// ll_order_back, which initView looks up.
		initView();
		initData();
	}

	private void initData() {

		tv_pay_desc.setText(info + "\n" + "\n" + expiredDate + " 之前有效");
		ll_order_back.setOnClickListener(this);

		// Posting the scroll puts it on the view's message queue, so it runs after the current
		// layout work and leaves the ScrollView at its top.
		tv_pay_desc.post(new Runnable() {
			@Override
			public void run() {
				sl_serve_container.scrollTo(0, 0);
				Log.d("TET", "求置顶");
			}
		});
	}

	private void initView() {
		sl_serve_container=(ScrollView) findViewById(R.id.sl_serve_container);
		rl_pay_ali = (RelativeLayout) findViewById(R.id.rl_pay_ali);
		rl_pay_wechat = (RelativeLayout) findViewById(R.id.rl_pay_wechat);
		rl_pay_ali.setOnClickListener(this);
		rl_pay_wechat.setOnClickListener(this);
		mTvCount = (TextView) findViewById(R.id.tv_number);
		ll_order_back = (LinearLayout) findViewById(R.id.ll_order_back);
		tv_pay_desc = (TextView) findViewById(R.id.tv_pay_desc);
		mMinText = (TextView) findViewById(R.id.tv_minus);
		mMaxText = (TextView) findViewById(R.id.tv_add);
		// 设置获取焦点
		tv_reserve_title = (TextView) findViewById(R.id.tv_reserve_title);
		tv_reserve_title.setFocusable(true);
		tv_reserve_title.setFocusableInTouchMode(true);
		tv_reserve_title.requestFocus();
		// 点击获取验证码
		btn_auth_code = (TextView) findViewById(R.id.btn_auth_code);
		// The first total is the price of one ticket, since mCount starts at 1. It is shown
		// through Float.toString, so a price of 25.5 shows as 25.5 here, but as 25.50 after plus
		// or minus, which use DecimalFormat.
		Float totalPrice = Float.parseFloat(mTicketPrice);
		mALiPay = (ImageView) findViewById(R.id.iv_pay_choose);
		mWeChatPay = (ImageView) findViewById(R.id.iv_pay_choose_tv_wechat);
		mALiPay.setOnClickListener(this);
		mWeChatPay.setOnClickListener(this);
		// 总价格
		((TextView) findViewById(R.id.tv_total_price)).setText("合计:￥"
				+ totalPrice.toString());
		// Minus starts unclickable because the count starts at its minimum of 1.
		mMinText.setClickable(false);
		tv_pay_desc.setFocusable(true);
		tv_pay_desc.setFocusableInTouchMode(true);
		tv_pay_desc.requestFocus();
		tv_pay_desc.requestFocusFromTouch();
	}

	/**
	 * Matches only when the whole string fits the pattern: a 1, one character from the bracket
	 * class, then exactly nine digits.
	 */
	public static boolean isMobile(String number) {
		String num = "^[1][3,4,5,8][0-9]{9}$";// 验证手机号
		return Pattern.compile(num).matcher(number).matches();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_order_back:// 返回
			MobclickAgent.onEvent(this, UMtag.settlement_page_back);
			finish();
			break;

		// 加减
		case R.id.tv_add:
			// Tapping plus first re-enables minus. If the count is already at the maximum, plus is
			// greyed out, made unclickable and the count is left unchanged.
			mMinText.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.reserve_btn_yellow));
			mMinText.setClickable(true);
			// mCount is an Integer and mMaxCount an int, so mCount is unboxed and the two are
			// compared by value.
			if (mCount == mMaxCount) {
				mMaxText.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.reserve_btn_gray));
				mMaxText.setClickable(false);
				Toast toast = Toast.makeText(getApplicationContext(),
						"已经是最大购买量了哦~~~·", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			// 加1
			mCount++;
			mTvCount.setText(String.valueOf(mCount));
			// 计算总价
			Float c = Float.parseFloat(mTicketPrice) * mCount;
			DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
			((TextView) findViewById(R.id.tv_total_price)).setText("合计:￥"
					+ df.format(c));
			break;
		case R.id.tv_minus:
			// Mirrors the plus case: plus is re-enabled, and at a count of 1 minus is greyed out
			// and the count stays 1.
			mMaxText.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.reserve_btn_yellow));
			mMaxText.setClickable(true);
			if (mCount == 1) {
				mMinText.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.reserve_btn_gray));
				mMinText.setClickable(false);
				Toast toast = Toast.makeText(getApplicationContext(),
						"已经是最小购买量了哦~~", 1000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			// 减1
			mCount--;
			mTvCount.setText(String.valueOf(mCount));
			Float price = Float.parseFloat(mTicketPrice) * mCount;
			DecimalFormat df1 = new DecimalFormat("0.00");// 格式化小数
			((TextView) findViewById(R.id.tv_total_price)).setText("合计:￥"
					+ df1.format(price));
			break;
		// 获取验证码
		case R.id.btn_auth_code:
			MobclickAgent.onEvent(this, UMtag.settlement_page_message);
			EditText ed_number = (EditText) findViewById(R.id.ed_number);
			String number = ed_number.getText().toString().trim();
			if (StringUtils.isEmpty(number)) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"请输入手机号码", 1000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			if (!isMobile(number)) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"请输入正确的手机号码", 1000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}

			// The countdown starts only after the number passes both checks. It runs for 60
			// seconds, ticks every second and keeps the code button disabled until it finishes.
			mc = new MyCount(60000, 1000);
			mc.start();
			Toast.makeText(getApplicationContext(), "验证码已发送",
					Toast.LENGTH_SHORT).show();

			CommonHttpManger.getInstance().GetRegisterCode(number);

			break;

		case R.id.rl_pay_ali:// 支付宝支付
			// The Alipay row and its round icon act the same way: Alipay is marked as chosen and
			// the WeChat icon as not chosen.
			mALiPay.setImageDrawable(getResources().getDrawable(
					R.drawable.coach_choose_true));
			mWeChatPay.setImageDrawable(getResources().getDrawable(
					R.drawable.coach_choose));
			PAYTYPE = "ALIPAY";
			Log.d("hehe", "PAYTYPE——————————————" + PAYTYPE);
			break;

		case R.id.iv_pay_choose:
			mALiPay.setImageDrawable(getResources().getDrawable(
					R.drawable.coach_choose_true));
			mWeChatPay.setImageDrawable(getResources().getDrawable(
					R.drawable.coach_choose));
			PAYTYPE = "ALIPAY";
			Log.d("hehe", "PAYTYPE——————————————" + PAYTYPE);
			break;
		case R.id.rl_pay_wechat:// 微信支付
			// WeChat can only be chosen when the WeChat app is installed and supports the API.
			// Otherwise PAYTYPE and both icons stay as they were.
			if (isWXAppInstalledAndSupported(getApplicationContext())) {
				mWeChatPay.setImageDrawable(getResources().getDrawable(
						R.drawable.coach_choose_true));
				mALiPay.setImageDrawable(getResources().getDrawable(
						R.drawable.coach_choose));
				PAYTYPE = "WECHATPAY";
			} else {
				Toast.makeText(getApplicationContext(), "您没有安装微信，请安装",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.iv_pay_choose_tv_wechat:
			if (isWXAppInstalledAndSupported(getApplicationContext())) {
				mWeChatPay.setImageDrawable(getResources().getDrawable(
						R.drawable.coach_choose_true));
				mALiPay.setImageDrawable(getResources().getDrawable(
						R.drawable.coach_choose));
				PAYTYPE = "WECHATPAY";
			} else {
				Toast.makeText(getApplicationContext(), "您没有安装微信，请安装",
						Toast.LENGTH_SHORT).show();
			}

			break;

		// 预约点击
		case R.id.tv_submit:
			// lastResver is updated before any check, so a tap that then fails a check also starts
			// a new 3-second window.
			long time = System.currentTimeMillis();
			if (time - lastResver < 3000) {// 两次点击间隔小于3秒，拒绝操作
				return;
			}

			lastResver = time;
			MobclickAgent.onEvent(this, UMtag.settlement_page_settlement);
			EditText phonenumber = (EditText) findViewById(R.id.ed_number);
			String number1 = phonenumber.getText().toString().trim();
			// The checks run in this order: phone empty, phone format, code empty, payment method.
			// The first failure shows a toast and stops the submit.
			if (StringUtils.isEmpty(number1)) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"请输入手机号码", 1000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			if (!isMobile(number1)) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"请输入正确的手机号码", 1000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}

			EditText code = (EditText) findViewById(R.id.ed_code);
			String codestr = code.getText().toString().trim();
			if (StringUtils.isEmpty(codestr)) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"请输入验证码", 1000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			// 是否已选择支付方式
			if (!StringUtils.isEmpty(PAYTYPE)) {
				if (PAYTYPE.equals("ALIPAY")) { // 如果是支付宝支付
					ALiPay(codestr, number1);
				} else if (PAYTYPE.equals("WECHATPAY")) {
					WecHATPay(codestr, number1);
				}
			} else {
				Toast.makeText(getApplicationContext(), "请选择支付方式",
						Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}

	// 支付宝支付
	private void ALiPay(String codestr, String number1) {
		// Builds the same request as WecHATPay: the phone, the SMS code parsed as an int, and one
		// TICKET_ORDER item for this shop and product with the current count.
		final TicketItem ticketItem = new TicketItem();
		ticketItem.mobile = number1;
		ticketItem.code = Integer.parseInt(codestr);

		OrderItem orders = new OrderItem();
		orders.orderType = "TICKET_ORDER";
		orders.shopId = mShopId;
		orders.productId = Integer.parseInt(productId);
		orders.ticketsCount = mCount;
		List<OrderItem> orderlist = new ArrayList<OrderItem>();
		orderlist.add(orders);
		ticketItem.orderItems = orderlist;

		Gson gson = new Gson();
		// The JSON is kept in tickInfo and passed into the URL through UrlUtil.getCreateOrders.
		// The POST itself is sent with a null JSON body.
		tickInfo = gson.toJson(ticketItem);

		JsonObjectRequest request = new JsonObjectRequest(Method.POST,
				UrlUtil.getCreateOrders(tickInfo), null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject obj) {
						try {
							String status = "";
							String message = "";
							// If status or message is missing, the JSONException is only printed
							// and status stays empty. The else branch then shows whatever message
							// was read, which may be empty.
							try {
								status = obj.getString("status");
								message = obj.getString("message");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (status.equals("SUCCESS")) {
								String orderId = obj.getString("data");

								PayActivity payUtil = new PayActivity();
								// The amount given to the Alipay helper is ticket price times
								// count, plus the parsed coach value. For price 25.5, count 2 and
								// coach 10 it is 61.0.
								Float price = Float.parseFloat(mTicketPrice)
										* mCount;
								Float coache = Float.parseFloat(mCoach);
								price = price + coache;

								payUtil.pay(mName, mCount.toString(),
										price.toString(), orderId,
										ReserveActivity.this,
										new Response.Listener<String>() {

											@Override
											public void onResponse(String rawResult) {

												PayResult payResult = new PayResult(rawResult);
												String resultInfo = payResult.getResult();// 同步返回需要验证的信息

												String resultStatus = payResult.getResultStatus();
												// 判断resultStatus 为“9000”则代表
												// 支付成功，具体状态码代表含义可参考接口文档
												if (TextUtils.equals(resultStatus,"9000")){
													Log.d("TPT", "支付宝支付成功！！！！！！！！！！！！！！！！！！");
													// On a 9000 status the user is sent to the order
													// tab. Every other status is ignored here.
													UIHelper.mainPagerAndOrderTab(ReserveActivity.this);
												}

											}});

							} else {
								Toast toast = Toast.makeText(
										getApplicationContext(), message,
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}

						} catch (Exception e2) {
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Volley errors are logged and reported with a long toast. The user can
						// submit again once 3 seconds have passed since the last accepted tap.
						Log.d("hehe", "onErrorResponse--------------"
								+ arg0.toString());
						Toast.makeText(getApplicationContext(), "当前网络较差，请稍后重试",
								Toast.LENGTH_LONG).show();
					}
				});
		HttpManager.getGlobalInstance().addRequest(request);
	}

	// 微信支付
	private void WecHATPay(String codestr, String number1) {

		final TicketItem ticketItem = new TicketItem();
		ticketItem.mobile = number1;
		ticketItem.code = Integer.parseInt(codestr);

		OrderItem oItem = new OrderItem();
		oItem.orderType = "TICKET_ORDER";
		oItem.shopId = mShopId;
		oItem.productId = Integer.parseInt(productId);
		oItem.ticketsCount = mCount;
		List<OrderItem> olist = new ArrayList<OrderItem>();
		olist.add(oItem);
		ticketItem.orderItems = olist;

		Gson gson = new Gson();
		tickInfo = gson.toJson(ticketItem);
		JsonObjectRequest mticketApi = new JsonObjectRequest(Method.POST,
				UrlUtil.getCreateOrders(tickInfo), null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject obj) {
						try {
							// Unlike ALiPay, a missing status or message throws straight into the
							// outer catch, which only logs it.
							String status = obj.getString("status");
							String message = obj.getString("message");
							if (status.equals("SUCCESS")) {
								String orderId = obj.getString("data");

								// 微信支付金额以分为单位
								BigDecimal orginALiPay = new BigDecimal(
										mTicketPrice);
								BigDecimal count = new BigDecimal(mCount);
								BigDecimal hundred = new BigDecimal(100);
								// The amount is computed in BigDecimal as price times count times
								// 100, then cut to an int by intValue. For price 25.5 and count 2
								// it gives 5100. The coach value is not added here.
								BigDecimal multiplytwo = orginALiPay
										.multiply(count).multiply(hundred);
								int WeChatPrice = multiplytwo.intValue();

								String mTotalPrice = String
										.valueOf(WeChatPrice);

								// The amount, the shop name and the order id go to
								// WeChatPayActivity as string extras under the keys price, shop
								// and order.
								Bundle bunder = new Bundle();
								bunder.putString("price", mTotalPrice);
								bunder.putString("shop", mName);
								bunder.putString("order", orderId);
								Intent intent = new Intent(
										getApplicationContext(),
										WeChatPayActivity.class);
								intent.putExtras(bunder);
								startActivity(intent);
							} else {
								Toast.makeText(getApplicationContext(),
										message, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Log.d("hehe", "WecHATPay" + e.toString());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Log.d("hehe", "onErrorResponse--------------"
								+ arg0.toString());
						Toast.makeText(getApplicationContext(), "当前网络较差，请稍后重试",
								Toast.LENGTH_LONG).show();
					}
				});
		HttpManager.getGlobalInstance().addRequest(mticketApi);
	}

	@Override
	public void onBackPressed() {
		// Back only finishes the activity, like the header back button, but without that button's
		// analytics event.
		finish();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onEvent(this, UMtag.settlement_page);
	    // onPageStart here pairs with onPageEnd in onPause, so each visible stretch of the
	    // settlement page is recorded.
	    MobclickAgent.onPageStart(UMtag.settlement_page);
	    MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd(UMtag.settlement_page);
	    MobclickAgent.onPause(this);
	}

	/**
	 * Countdown that locks the SMS code button. Each tick greys the button out and shows the
	 * seconds left, and onFinish restores the clickable state, colours and label.
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_auth_code.setEnabled(false);
			btn_auth_code.setClickable(false);
			btn_auth_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.reserve_btn_gray));
			btn_auth_code.setTextColor(getResources().getColor(R.color.login_input_item_bg));
			// Integer division drops the fraction: with 59500 ms left the label shows 59 seconds.
			btn_auth_code.setText("请等待" + millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			btn_auth_code.setEnabled(true);
			btn_auth_code.setClickable(true);
			btn_auth_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.reserve_btn_yellow));
			btn_auth_code.setTextColor(getResources().getColor(R.color.common_dark_gray));
			btn_auth_code.setText("获取验证码");
		}
	}

	// 微信支付
	private boolean isWXAppInstalledAndSupported(Context context) {
		// Returns true only when WeChat is installed and reports API support. A new API object is
		// created on every check.
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

		sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
				&& msgApi.isWXAppSupportAPI();

		return sIsWXAppInstalledAndSupported;
	}
}
