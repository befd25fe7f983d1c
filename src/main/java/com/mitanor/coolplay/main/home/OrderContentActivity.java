/*
 * Shows one order's details. onCreate reads the extras sent from the order list, picks the used or
 * not-used layout by status, then requests the full order from the server by id. The "data" field
 * of the JSON response is parsed into mInfo, and only after that does initView bind the views. It
 * mixes values from the extras (expiry, description, ticket mark, pay way) with values from the
 * fetched record. With no network it shows a toast and sets no layout and sends no request.
 * Analytics sessions open in onResume and close in onPause.
 */
package com.mitanor.coolplay.main.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.minevex.util.ToastUtil;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.OrderContentInfo;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.main.common.view.CommonActivityHeaderView;
import com.mitanor.coolplay.util.NetworkUtils;
import com.mitanor.coolplay.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class OrderContentActivity extends BaseActivity {

	/**
	 * Name of the response field that holds the order object.
	 */
	private static final String TAG_DATA = "data";
	private CommonActivityHeaderView mHeaderView;
	private OrderContentInfo mInfo;
	private TextView mProject, museTime;
	private TextView tv_order_desc;
	private TextView tv_order_mark;
	/**
	 * Copied from the launching intent in onCreate and shown later by initView.
	 */
	private String expiredDate,orderDesc,ticketMark;
	private String orderStatus;
	private TextView tv_order_detail_expire;
	private String payway;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without a network only a toast is shown; the content view and the request are both
		// skipped.
		if (!NetworkUtils.isAvailable(getApplicationContext())) {
			ToastUtil.buildToast(getApplicationContext(), getResources().getString(R.string.def_no_network));
		} else {
			Bundle bundle = getIntent().getExtras();
			// Bundle.getInt returns 0 when "id" is absent, and that 0 is then sent to the server.
			int id = bundle.getInt("id");
			expiredDate = bundle.getString("expiredDate");
			orderDesc = bundle.getString("orderDesc");
			ticketMark = bundle.getString("ticketMark");
			orderStatus = bundle.getString("orderStatus");
			payway = bundle.getString("payway");
			// The layout follows the status from the extras, but the badge in initView follows the
			// fetched status, so the two come from different sources.
			if ("USED".equals(orderStatus)) {
				setContentView(R.layout.activity_order_content_used);
			}else
				setContentView(R.layout.activity_order_content_not_used);
			// The request is asynchronous; views are bound later, when parse has filled mInfo.
			getUserOrdersInfo(id);
		}
		
	}
	
	/**
	 * Must run only after mInfo is set, because most fields below read it; parse calls it right
	 * after parsing.
	 */
	private void initView() {
		Resources resources = getResources();
		museTime = (TextView) findViewById(R.id.tv_useTime);
		tv_order_mark = (TextView) findViewById(R.id.tv_order_mark);
		tv_order_desc = (TextView) findViewById(R.id.tv_order_desc);
		mHeaderView = (CommonActivityHeaderView)findViewById(R.id.header);
		mHeaderView.setTitle(R.string.my_order_content);
		mProject = (TextView) findViewById(R.id.tv_project);
		tv_order_detail_expire = (TextView) findViewById(R.id.tv_order_detail_expire);
		// Prefix plus raw value; a missing extra shows as "null".
		tv_order_detail_expire.setText(resources.getString(R.string.order_expired)+expiredDate);
		tv_order_desc.setText(orderDesc);
		tv_order_mark.setText(resources.getString(R.string.order_tick_mark)+ticketMark);
		/**
		 * 订单已使用
		 */
		
		if (StringUtils.equals(mInfo.getOrderStatus(), "USED")) {
			findViewById(R.id.iv_isUse).setBackgroundDrawable(resources.getDrawable(R.drawable.order_iuse_big));
		}else {
			findViewById(R.id.iv_isUse).setBackgroundDrawable(resources.getDrawable(R.drawable.order_isuse_two));
		}
		
		
		((TextView) findViewById(R.id.tv_cdk)).setText(mInfo.getCode());
		((TextView) findViewById(R.id.tv_project)).setText(resources.getString(R.string.order_project)+mInfo.getShopName());
		((TextView) findViewById(R.id.tv_detail)).setText(resources.getString(R.string.order_detail)+mInfo.getDetail());
		((TextView) findViewById(R.id.tv_buyTime)).setText(resources.getString(R.string.order_buyTime)+mInfo.getCreateDate());
		// Only the exact value "WEIXIN_PAY" selects the first label; any other value, null
		// included, gets the second.
		if ("WEIXIN_PAY".equals(payway)) {
			((TextView) findViewById(R.id.tv_payWay)).setText(resources.getString(R.string.order_payway)+"微信");
		}else{
			((TextView) findViewById(R.id.tv_payWay)).setText(resources.getString(R.string.order_payway)+"支付宝");
		}
		((TextView) findViewById(R.id.tv_orderNumber)).setText(resources.getString(R.string.order_ordermumber)+mInfo.getSerialNo());
		((TextView) findViewById(R.id.tv_venue_price)).setText(resources.getString(R.string.order_price)+mInfo.getPayAmount());
		mProject.setText(resources.getString(R.string.order_project)+mInfo.getShopName());
		museTime.setText(resources.getString(R.string.order_useTime)+mInfo.getAppointTime());

	}

	public void getUserOrdersInfo(int orderId){
    	// The URL is built from the order id; a successful response goes to parse and the error
    	// listener takes no action.
    	String url = UrlUtil.getOrderInfo(orderId);
		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(
							JSONObject response) {
						parse(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(
							VolleyError error) {
					}
				});
		HttpManager.getGlobalInstance()
				.addRequest(jsonRequest);	
    }
	
	private void parse(JSONObject response) {
		// A null response is ignored and the views stay unbound.
		if (null == response)
			return;
		// initView runs inside this try, so a missing "data" key, bad JSON or a failure while
		// binding views is logged and the screen keeps its unbound layout.
		try {
			Gson gson = new Gson();
			mInfo = gson.fromJson(response.getString(TAG_DATA),
					new TypeToken<OrderContentInfo>(){}.getType());
			initView();
		} catch (Exception e) {
			Log.d("hehe", e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back always closes this screen directly.
		finish();			
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call so the analytics session covers only the time in the
		// foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
