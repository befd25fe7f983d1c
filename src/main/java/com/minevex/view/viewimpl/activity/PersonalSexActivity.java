/*
 * Lets the user pick a gender from a two-item wheel and save it. The wheel's change listener keeps
 * the sex field at "MALE" or "FEMALE". The confirm button copies that value into the label as 男 or
 * 女 and hides the wheel, and the cancel button only hides it. Saving from the header's right area
 * posts the value to the server, returns it to the caller with result code 2, and finishes without
 * waiting for a reply. A later SUCCESS reply writes the returned user data to user.txt and sends
 * an update broadcast.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.PersonalCenterItem;
import com.minevex.util.FileUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.util.UserInfoUtil;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.minevex.view.widget.whellview.ArrayWheelAdapter;
import com.minevex.view.widget.whellview.OnWheelChangedListener;
import com.minevex.view.widget.whellview.WheelView;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.Request;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalSexActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout mWheelView;

	private WheelView mWheel;

	private TextView mText, mTrue, mDiss;

	private CommonActivityHeaderView mHeaderView;

	/**
	 * Always "MALE" or "FEMALE". This is the value uploaded and returned to the caller, never the
	 * Chinese label.
	 */
	private String sex;

	/**
	 * Set from the server reply. It keeps its earlier value, or null at first, if the reply cannot
	 * be parsed.
	 */
	private String status;

	private String user;

	private View rl_gender_item;

	@Override
	public void onSubCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal_sex);
		MobclickAgent.onEvent(this, UMtag.pcenter_Gender);
		CornApplication.getInstance().addActivity(this);
		initView();
		// 性别数据的加载
		initSexData();
		// Must run after initView and initSexData, because it uses both mText and mWheel.
		initData();
	}

	private void initData() {
		// 从上个界面传递的数据（性别）
		String gender = PersonalCenterItem.SEX.getAddiInfo();
		if (!StringUtils.isEmpty(gender) && !"null".equals(gender)) {
			mText.setText(gender);
			if ("女".equals(gender)) {
				// Moving the wheel to 女 lets its listener set sex to FEMALE, so the wheel and the
				// value sent agree.
				mWheel.setCurrentItem(1);
			}
		}
	}

	private void initView() {
		mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);
		mHeaderView.setTitle(R.string.gender);
		mHeaderView.setRightText(R.string.save);
		mHeaderView.setRightAreaClickListener(this);
		// Tapping the gender row opens the wheel panel.
		rl_gender_item = this.findViewById(R.id.rl_gender_item);
		rl_gender_item.setOnClickListener(this);
		mText = (TextView) findViewById(R.id.tv_setting);
		mText.setOnClickListener(this);
		mWheelView = (RelativeLayout) findViewById(R.id.wheel_liner);
		mDiss = (TextView) findViewById(R.id.tv_diss);
		mDiss.setOnClickListener(this);
		// Default when the wheel is never touched and the passed gender is not female.
		sex = "MALE";
		mTrue = (TextView) findViewById(R.id.tv_true);
		mTrue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 为了获得从wheel中读到的数据
				if (sex.equals("MALE")) {
					mText.setText("男");
				}
				if (sex.equals("FEMALE")) {
					mText.setText("女");
				}
				// The chosen value is not sent here. Only the header's save action uploads it.
				mWheelView.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_diss:
			mWheelView.setVisibility(View.GONE);
			break;
		case R.id.rl_gender_item:
			mWheelView.setVisibility(View.VISIBLE);
			break;
		// The header's right area, registered through setRightAreaClickListener. The toast appears
		// before the request is even queued.
		case R.id.layout_right:
			// 保存性别
			ToastUtil.buildToastNoIcon(getApplicationContext(), "已经保存信息");
			// 上传服务器
			post("gender", sex);
			Intent intent = new Intent(this, PersonalCenterActivity.class);
			intent.putExtra("gender", sex);
			// The "gender" extra carries the English value, e.g. "FEMALE", not 女.
			this.setResult(2, intent);
			finish();
			break;
		default:
			break;
		}
	}

	private void initSexData() {
		mWheel = (WheelView) findViewById(R.id.wheel_cotir);
		final String[] items = { "男", "女" };
		ArrayWheelAdapter<String> arrayAdapter = new ArrayWheelAdapter<String>(
				items, items.length);
		mWheel.setAdapter(arrayAdapter);
		mWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				Log.d("hehe", "oldValue" + oldValue);
				Log.d("hehe", "newValue" + newValue);
				// With items 男 at 0 and 女 at 1, the only changes are 0→1, which gives FEMALE, and
				// 1→0, which gives MALE.
				if (oldValue == 0 && newValue == 1) {
					sex = "FEMALE";
				} else {
					sex = "MALE";
				}
			}
		});
	}

	// 上传用户服务器
	private static final String FILE_USER = "user.txt";

	/**
	 * An empty content only shows a toast and sends nothing. Otherwise two form fields are posted.
	 * "signature" holds a JSON object with the session token, sign and timestamp. "request" holds
	 * the label and value, e.g. {"gender":"FEMALE"}.
	 */
	private void post(String lable, String content) {
		String url = UrlUtil.ChangeUserInfo();
		if (StringUtils.isEmpty(content)) {
			ToastUtil.buildToastNoIcon(getApplicationContext(), "请填写您要修改的信息!");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			JSONObject json = new JSONObject();
			JSONObject jsonR = new JSONObject();
			try {
				json.put("session_token", UserInfoUtil.getInstance()
						.GetUserToken());
				json.put("sign", "YOUR_SIGN");
				json.put("timestamp", "1433092231000");
				jsonR.put(lable, content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Both objects are sent as JSON strings, even if a put above threw.
			params.put("signature", json.toString());
			params.put("request", jsonR.toString());
			CornStringRequest jsonRequest = new CornStringRequest(Request.Method.POST, url, params,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							try {
								// A body that is not JSON, or lacks "status" or "data", is only
								// logged. The SUCCESS check below then uses whatever status held
								// before.
								JSONObject json = new JSONObject(response);
								status = json.getString("status");
								user = json.getString("data");
							} catch (Exception e) {
								e.printStackTrace();
							}
							if ("SUCCESS".equals(status)) {
								// The "data" string is stored as received, replacing the cached
								// user record.
								FileUtils.writeInternalFile(
										CornApplication.getInstance(),
										FILE_USER, user);
								Intent updateIntent = new Intent();
								// Tells other screens listening for CAST_UPDATE to reload the user
								// info.
								updateIntent.setAction(Cast.CAST_UPDATE);
								PersonalSexActivity.this
										.sendBroadcast(updateIntent);
							}
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {

						}

					});
			HttpManager.getGlobalInstance().addRequest(jsonRequest);
		}
	}

	@Override
	public void onBackPressed() {
		// Leaves without setting a result or uploading, so the caller sees no change.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, UMtag.personal_center_gender);
		MobclickAgent.onPageStart(UMtag.gender_page);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.gender_page);
		MobclickAgent.onPause(this);
	}
}
