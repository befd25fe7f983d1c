/*
 * Lets the user edit the nickname and save it to the server. The field is prefilled from the
 * NICKNAME text that PersonalCenterActivity stored on the shared enum constant. A TextWatcher
 * keeps mUserName and the clear button in step with the field. Saving posts a signature and a
 * one-field request to the change-info URL; on a SUCCESS reply the returned user JSON replaces
 * user.txt, and a CAST_UPDATE broadcast lets the center screen reload before this screen finishes.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.PersonalCenterItem;
import com.minevex.module.domain.UserInfo;
import com.minevex.util.FileUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.util.UserInfoUtil;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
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

/**
 * 昵称修改界面
 */
public class PersonalNicknameActivity extends BaseActivity implements
		View.OnClickListener {

	private CommonActivityHeaderView mHeaderView;

	private EditText mEdText;
	private ImageView mDelete;

	private String mUserName;
	private String status;
	private String user;
	private UserInfo.Data.User mUserInfo;
	private final static String FILE_USER = "user.txt";

	@Override
	public void onSubCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal_name);
		MobclickAgent.onEvent(this, UMtag.pcenter_Nickname);
		CornApplication.getInstance().addActivity(this);

		FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER);

		initView();
		initData();

	}

	private void initData() {
		String currentName = PersonalCenterItem.NICKNAME.getAddiInfo();

		// The literal text "null" is treated like an empty name. Setting the text fires the
		// watcher, so mUserName already equals the current name, and saving without edits sends it
		// again.
		if (!StringUtils.isEmpty(currentName)&&!"null".equals(currentName)) {
			mEdText.setText(currentName);
			mEdText.requestFocus();
			mDelete.setVisibility(View.VISIBLE);
		}

	}

	private void initView() {

		mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);
		mHeaderView.setRightAreaClickListener(this);
		mHeaderView.setTitle(R.string.nickname);

		mHeaderView.setRightText(R.string.save);

		mEdText = (EditText) findViewById(R.id.et_name);
		// The watcher must be attached before initData sets the text; otherwise mUserName would
		// stay null for a prefilled name and saving would ask for input.
		mEdText.addTextChangedListener(mTextChangListener);
		mDelete = (ImageView) findViewById(R.id.iv_delete);
		mDelete.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_delete:
			// Clearing fires the watcher, which sets mUserName to empty and hides this button, so
			// an immediate save shows the fill-in toast.
			mEdText.setText("");
			break;

		case R.id.layout_right:
			if(StringUtils.isEmpty(mUserName)){
				ToastUtil.buildToastNoIcon(getApplicationContext(), "请填写您要修改的信息!");
				return;
			}
			// The success toast and finish wait for the server reply in post. The
			// center screen refreshes only through the CAST_UPDATE broadcast sent there.
			post("nickname", mUserName);
			break;

		}

	}

	/**
	 * For the content "Tom", the request parameter is {"nickname":"Tom"}. The signature parameter
	 * carries the session token with sign and timestamp fields. Both go as form parameters of a
	 * POST.
	 */
	private void post(String lable, String content) {

		String url = UrlUtil.ChangeUserInfo();
		Map<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		JSONObject jsonR = new JSONObject();
		try {
			json.put("session_token", UserInfoUtil.getInstance().GetUserToken());
			json.put("sign", "YOUR_SIGN");
			json.put("timestamp", "1433092231000");
			jsonR.put(lable, content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("signature", json.toString());
		params.put("request", jsonR.toString());

		// 1: POST
		CornStringRequest jsonRequest = new CornStringRequest(Request.Method.POST, url,
				params, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(response);
							status = json.getString("status");
							user = json.getString("data");
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Any status other than SUCCESS, like a network error, shows the
						// save-failed toast and keeps the screen open for another try.
						if ("SUCCESS".equals(status)) {
							FileUtils.writeInternalFile(
									CornApplication.getInstance(), FILE_USER,
									user);
							Intent updateIntent = new Intent();
							updateIntent.setAction(Cast.CAST_UPDATE);
							sendBroadcast(updateIntent);
							ToastUtil.buildToastNoIcon(getApplicationContext(), "已经保存信息");
							Intent intent = new Intent(PersonalNicknameActivity.this, PersonalCenterActivity.class);
							intent.putExtra("names", mUserName);
							// Returns result code 0 with the new name under the names extra.
							setResult(0, intent);
							finish();
						} else {
							ToastUtil.buildToastNoIcon(getApplicationContext(), "保存失败");
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtil.buildToastNoIcon(getApplicationContext(), "保存失败");
					}
				});

		HttpManager.getGlobalInstance().addRequest(jsonRequest);
	}

	private TextWatcher mTextChangListener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs for user typing and for setText calls alike; the clear button is shown only
			// while the text is non-empty.
			mUserName = s.toString();
			if (!StringUtils.isEmpty(mUserName)) {
				mDelete.setVisibility(View.VISIBLE);
			} else
				mDelete.setVisibility(View.GONE);
		}
	};

	@Override
	public void onBackPressed() {
		// Leaves without saving anything.
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, UMtag.personal_center_nickname); 
		// The page start here pairs with the page end in onPause.
		MobclickAgent.onPageStart(UMtag.nickname_page);
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.nickname_page);
		MobclickAgent.onPause(this);
	}
}
