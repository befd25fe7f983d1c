/*
 * Lets the user edit the nickname. The field is prefilled from the NICKNAME row's shared text, and
 * a text watcher keeps mUserName in step with the field, showing the clear icon only while it
 * holds text. Save posts the new nickname to the server, hands it back to the profile screen as
 * result code 0 with the extra names, and finishes at once without waiting for the reply. A
 * SUCCESS reply rewrites user.txt with the returned user data.
 */
package com.mitanor.coolplay.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.minevex.constant.UMtag;
import com.minevex.util.ToastUtil;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.GetUserInfo;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.UserInfo;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.main.common.view.CommonActivityHeaderView;
import com.mitanor.coolplay.util.FileUtils;
import com.mitanor.coolplay.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalNicknameActivity extends BaseActivity implements View.OnClickListener {
	private CommonActivityHeaderView mHeaderView;
	private EditText mEdText;
	private TextWatcher mTextChangListener = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// mUserName is only ever set here, so save sees exactly the field's text, including
			// text put there by initData or cleared by the delete icon.
			mUserName=s.toString();
			//只要有输入就显示
			if(!StringUtils.isEmpty(mUserName)){  
				mDelete.setVisibility(View.VISIBLE);
			}else{
				mDelete.setVisibility(View.GONE);
			}
		}
	};
	private String mUserName;
	private ImageView mDelete;
	private UserInfo.Data.User mUserInfo;
	private String status;
	private String user;
	private static final String FILE_USER = "user.txt";
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_name);
		FileUtils.readInternalFile(CornApplication.getInstance(), FILE_USER);
		// initView must run before initData: the watcher is attached first, so initData's setText
		// also sets mUserName and the prefilled name can be saved unchanged.
		initView();
		initData();
	}
	
	private void initData() {
		String currentName = PersonalCenterItem.NICKNAME.getAddiInfo();
		// The literal text "null" counts as no nickname, just like an empty one.
		if(!StringUtils.isEmpty(currentName) && !"null".equals(currentName)){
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
		mEdText.addTextChangedListener(mTextChangListener);
		mDelete = (ImageView) findViewById(R.id.iv_delete);
		mDelete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_right:
			// Empty input only warns; the screen stays open and nothing is sent.
			if(StringUtils.isEmpty(mUserName)){
				ToastUtil.buildToastNoIcon(getApplicationContext(), "请填写您要修改的信息!");

			}else{
				ToastUtil.buildToastNoIcon(getApplicationContext(), "已经保存信息");
				//发送昵称到服务器
				post("nickname",mUserName);
				
				Intent intent=new Intent(PersonalNicknameActivity.this,PersonalCenterActivity.class);
				intent.putExtra("names",mUserName);
				
				// Result code 0 selects the nickname case in
				// PersonalCenterActivity.onActivityResult, which reads the names extra.
				this.setResult(0,intent);
				this.finish();
			}
			break;
		case R.id.iv_delete:
			mEdText.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Sends two form fields. The first, signature, is a JSON object with the session token, sign
	 * and timestamp. The second, request, is a JSON object whose only key is lable with content as
	 * its value, for example {"nickname":"abc"}. The reply's status and data are kept in fields,
	 * and data replaces user.txt only on SUCCESS. A network error shows a toast through the
	 * application context, which stays usable after this activity has finished.
	 */
	private void post(String lable,String content) {
		String url = UrlUtil.ChangeUserInfo();
		Map<String,String> params = new HashMap<String,String>();
		JSONObject json = new JSONObject();
		JSONObject jsonR = new JSONObject();
		try{
			json.put("session_token",GetUserInfo.getInstance().GetUserToken());
			json.put("sign", "SIGN_PLACEHOLDER");
			json.put("timestamp", "1433092231000");
			//当前要更换的标签及内容
			jsonR.put(lable, content);
		}catch(JSONException e){
			e.printStackTrace();
		}
		params.put("signature", json.toString());
		params.put("request", jsonR.toString());
		
			// 1 = POST
			CornStringRequest jsonRequest = new CornStringRequest(1, url, params,new Response.Listener<String>() {
				@Override
				public void onResponse(String response){
					
					try{
						JSONObject json = new JSONObject(response);
						status = json.getString("status");
						user = json.getString("data");
						
					}catch(Exception e){
						e.printStackTrace();
					}
					if("SUCCESS".equals(status)){
						FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);
					}
				}
		},new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error){
				ToastUtil.buildToastNoIcon(CornApplication.getInstance(), "昵称保存失败,请重试");
			}
		});
		HttpManager.getGlobalInstance().addRequest(jsonRequest);
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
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
