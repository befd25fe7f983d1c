/*
 * Shows one order's details from values passed in the launching Intent. onSubCreate sets the
 * layout, binds views and resource strings, registers the activity with the application and copies
 * the Intent extras into fields. init then writes those fields into the text views, putting a
 * label in front of the date, payment type and order number. bind turns the JSON in cdkInfo into
 * one row per code and starts loading the venue image. init and bind read only these fields, so
 * they depend on onSubCreate having run first.
 */
package com.minevex.view.viewimpl.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.util.DateUtil;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

	@Bind(R.id.tv_project)
	TextView tvProject;
	@Bind(R.id.iv_isUse)
	TextView ivIsUse;
	@Bind(R.id.iv_order_detail_venueimg)
	RoundedImageView ivOrderDetailVenueimg;
	@Bind(R.id.tv_detail)
	TextView tvDetail;
	@Bind(R.id.tv_order_expired)
	TextView tvOrderExpired;
	@Bind(R.id.tv_order_detail_expired)
	TextView tvOrderDetailExpired;
	@Bind(R.id.tv_order_desc)
	TextView tvOrderDesc;
	@Bind(R.id.ll_cdk_container)
	LinearLayout llCdkContainer;
	@Bind(R.id.tv_detail_process)
	TextView tvDetailProcess;
	@Bind(R.id.tv_order_detail_playinfo)
	TextView tvOrderDetailPlayinfo;
	@Bind(R.id.tv_order_detail_ticketinfo)
	TextView tvOrderDetailTicketinfo;
	@Bind(R.id.tv_buyTime)
	TextView tvBuyTime;
	@Bind(R.id.tv_payWay)
	TextView tvPayWay;
	@Bind(R.id.tv_orderNumber)
	TextView tvOrderNumber;
	@Bind(R.id.header)
	CommonActivityHeaderView header;

	@BindString(R.string.title_order_detail)
	String titleOrderDetail;
	@BindString(R.string.tip_buy_date)
	String tipBuyDate;
	@BindString(R.string.tip_buy_type)
	String tipBuyType;
	@BindString(R.string.tip_order_serialno)
	String tipOrderSerialno;
	@BindString(R.string.tip_order_expired)
	String tipOrderExpired;
	@BindString(R.string.tip_unused)
	String tipUnused;

	/**
	 * Raw extras from the launching Intent, copied in onSubCreate and only read afterwards; a
	 * missing extra leaves its field null.
	 */
	private String expiredDate;
	private String venueName;
	private String venueImg;
	private String orderStatus;
	private String ticketInfo;
	private String ticketPayInfo;
	private String cdkInfo;
	private String playDesc;
	private String ticketDesc;
	private String buyDate;
	private String payType;
	private String orderNo;
	private String process;

	@Override
	public void onSubCreate(Bundle savedInstanceState) {
		// 应用统计克调用
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_order_content_used);
		// Binding has to follow setContentView, because the views are looked up in the layout that
		// call inflates.
		ButterKnife.bind(this);
		CornApplication.getInstance().addActivity(this);
		venueName = getIntent().getStringExtra("venueName");
		venueImg = this.getIntent().getStringExtra("venueImg");
		orderStatus = getIntent().getStringExtra("orderStatus");
		ticketInfo = getIntent().getStringExtra("ticketInfo");
		expiredDate = getIntent().getStringExtra("expiredDate");
		ticketPayInfo = getIntent().getStringExtra("ticketPayInfo");
		cdkInfo = getIntent().getStringExtra("cdkInfo");
		playDesc = getIntent().getStringExtra("playDesc");
		ticketDesc = getIntent().getStringExtra("ticketDesc");
		buyDate = getIntent().getStringExtra("buyDate");
		payType = getIntent().getStringExtra("payType");
		orderNo = getIntent().getStringExtra("orderNo");
		cdkInfo = getIntent().getStringExtra("cdkInfo");
		process = getIntent().getStringExtra("process");
	}

	@Override
	public void init() {
		tvProject.setText(venueName);
		tvDetail.setText(ticketInfo);
		tvDetailProcess.setText(process);
		header.setTitle(titleOrderDetail);
		tvOrderDesc.setText(ticketPayInfo);
		// These lines use plain string concatenation, so a missing extra appears as the text
		// "null" after its label, for example tipBuyType followed by "null".
		tvPayWay.setText(tipBuyType + payType);
		tvBuyTime.setText(tipBuyDate + buyDate);
		tvOrderDetailPlayinfo.setText(playDesc);
		tvOrderDetailTicketinfo.setText(ticketDesc);
		tvOrderNumber.setText(tipOrderSerialno + orderNo);
		// The expiry line shows the label plus DateUtil's formatting of the raw expiredDate extra.
		// The separate expiry notice is made visible only when DateUtil.isAboutToExpire reports
		// true, and nothing here hides it again.
		tvOrderExpired.setText(tipOrderExpired + DateUtil.formatDate(expiredDate));
		if (DateUtil.isAboutToExpire(expiredDate))
			tvOrderDetailExpired.setVisibility(View.VISIBLE);
		// The status badge is styled green only when orderStatus exactly equals the localized
		// "unused" string. Any other status, null included, gets the default style and shows
		// orderStatus itself.
		if (tipUnused.equals(orderStatus)) {
			ivIsUse.setBackgroundResource(R.drawable.order_unuse_style);
			ivIsUse.setTextColor(getResources().getColor(R.color.tc_green));
			ivIsUse.setText(tipUnused);
		} else {
			ivIsUse.setBackgroundResource(R.drawable.video_category_style);
			ivIsUse.setTextColor(getResources().getColor(R.color.main_tc));
			ivIsUse.setText(orderStatus);
		}

	}

	@Override
	public void bind() {
		// cdkInfo is read as a JSON object whose keys are the codes and whose values are their
		// states. For example, {"A1":"SUCCESS","B2":"USED"} yields two Cdk entries.
		List<Cdk> ckdList = new ArrayList<OrderDetailActivity.Cdk>();
		try {
			JSONObject myJsonObject = new JSONObject(cdkInfo);
			if (myJsonObject != null) {
				JSONArray names = myJsonObject.names();
				// names() is null for an empty object
				if (names != null) {
					for (int i = 0; i < names.length(); i++) {
						Cdk cdk = new Cdk();
						cdk.name = names.getString(i);
						cdk.value = myJsonObject.getString(cdk.name);
						ckdList.add(cdk);
					}
				}
			}
		} catch (JSONException e) {
			// A JSON error is only printed; the screen still shows whatever entries were
			// collected, which is none if the text failed to parse.
			e.printStackTrace();
		}

		if (ckdList != null) {
			for (Cdk cdk : ckdList) {
				TextView tView = new TextView(this);
				// Only the exact value "SUCCESS" counts as usable. In the example above, A1 is
				// drawn in main_tc, while B2 is struck through and coloured not_use.
				if (!"SUCCESS".equals(cdk.value)) {
					tView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					tView.setTextColor(getResources().getColor(R.color.not_use));
				} else
					tView.setTextColor(getResources().getColor(R.color.main_tc));
				tView.setText(cdk.name);
				// setTextSize(float) takes scaled pixels, so each code row is 20sp with its text
				// centred.
				tView.setTextSize(20);
				tView.setGravity(Gravity.CENTER);
				llCdkContainer.addView(tView);
			}
		}
		// The venue image loads asynchronously through the shared ImageLoader with the
		// application's display options.
		ImageLoader.getInstance().displayImage(venueImg, ivOrderDetailVenueimg, CornApplication.options);
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This call is paired with the one in onPause so the analytics agent can measure the time
		// spent on this screen.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Holds one key/value pair from cdkInfo: name is the code that is shown, and value is its
	 * state.
	 */
	class Cdk {
		public String name;
		public String value;
	}
}
