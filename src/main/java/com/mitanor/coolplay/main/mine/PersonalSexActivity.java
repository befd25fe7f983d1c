/*
 * Lets the user pick a gender from a two-item wheel, with sex holding the value to send, MALE or
 * FEMALE. The wheel's change listener sets sex. The confirm button copies it into the label as 男
 * or 女 and hides the wheel, and tapping the gender row shows the wheel again. Save posts sex to
 * the server, returns it to the profile screen as result code 2 with the extra gender, and
 * finishes without waiting for the reply. That reply rewrites user.txt on SUCCESS or shows a
 * failure toast.
 */
package com.mitanor.coolplay.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.main.common.view.ArrayWheelAdapter;
import com.mitanor.coolplay.main.common.view.CommonActivityHeaderView;
import com.mitanor.coolplay.main.common.view.OnWheelChangedListener;
import com.mitanor.coolplay.main.common.view.WheelView;
import com.mitanor.coolplay.util.FileUtils;
import com.mitanor.coolplay.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalSexActivity extends BaseActivity implements View.OnClickListener {
	private CommonActivityHeaderView mHeaderView;
	private TextView mText;
	private TextView mDiss;
	private TextView mTrue;
	private RelativeLayout mWheelView;
	private WheelView mWheel;
	private String sex;
	private View rl_gender_item;
	private String status;
	private String user;
	private static final String FILE_USER = "user.txt";
	
	/**
	 * The order matters: initView sets sex to MALE and finds the label, initSexData creates the
	 * wheel and its listener, and initData needs both to move the wheel and update sex.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_sex);
		initView();
		initSexData();
		initData();
	}
	/**
	 * The label text is restored from the shared enum, and sex follows it when it is female.
	 */
	private void initData() {
		String gender = PersonalCenterItem.SEX.getAddiInfo();
		// An empty value or the text "null" leaves the default label and MALE in place.
		if(!StringUtils.isEmpty(gender) && !"null".equals(gender)){
			mText.setText(gender);
			if("女".equals(gender)){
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
		rl_gender_item=findViewById(R.id.rl_gender_item);
		rl_gender_item.setOnClickListener(this);
		mText = (TextView) findViewById(R.id.tv_setting);
		mText.setOnClickListener(this);
		mWheelView = (RelativeLayout) findViewById(R.id.wheel_liner);
		mDiss = (TextView) findViewById(R.id.tv_diss);
		mDiss.setOnClickListener(this);
		// Starts as MALE; initData sets FEMALE when the stored gender is female.
		sex = "MALE";
		mTrue = (TextView) findViewById(R.id.tv_true);
		mTrue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(sex.equals("MALE")){
					mText.setText("男");
				}
				if(sex.equals("FEMALE")){
					mText.setText("女");
				}
				mWheelView.setVisibility(View.GONE);
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_diss:
			// Cancel only hides the wheel; sex keeps whatever the wheel last set, so a later save
			// still sends it.
			mWheelView.setVisibility(View.GONE);
			break;
		case R.id.rl_gender_item:
			mWheelView.setVisibility(View.VISIBLE);
			break;
		case R.id.layout_right:
			ToastUtil.buildToastNoIcon(getApplicationContext(), "已经保存信息");
			//发送性别到服务器
			post("gender",sex);
			
			Intent intent=new Intent(PersonalSexActivity.this,PersonalCenterActivity.class);
			intent.putExtra("gender",sex);
			// Result code 2 selects the gender case in PersonalCenterActivity.onActivityResult,
			// which maps the gender extra MALE or FEMALE to the row text.
			this.setResult(2,intent);
			this.finish();
			break;
		default:
			break;
		}
	}

	private void initSexData() {
		mWheel = (WheelView) findViewById(R.id.wheel_cotir);
		// Index 0 is 男 and index 1 is 女; initData and the change listener rely on this order.
		String[] s = { "男", "女"};
		ArrayWheelAdapter<String> arrayAdapter = new ArrayWheelAdapter<String>(
				s, s.length);
		mWheel.setAdapter(arrayAdapter);
		mWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				Log.d("hehe", "oldValue" + oldValue);
				Log.d("hehe", "newValue" + newValue);
				// A move from 0 to 1 makes sex FEMALE; any other change, such as 1 to 0, sets
				// MALE.
				if (oldValue == 0 && newValue == 1) {
						sex = "FEMALE";
				} else {
					sex = "MALE";
				}
			}
		});
	}
	/**
	 * An empty content only warns and sends nothing. Otherwise it posts the form fields signature,
	 * holding the session token, sign and timestamp as JSON, and request, holding {lable: content}
	 * such as {"gender":"FEMALE"}. A SUCCESS reply replaces user.txt with its data, while any
	 * other status or a network error shows 保存失败 through the application context.
	 */
	private void post(String lable,String content) {
		String url = UrlUtil.ChangeUserInfo();
		if(StringUtils.isEmpty(content)){
			ToastUtil.buildToastNoIcon(getApplicationContext(), "请填写您要修改的信息!");

		}else{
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
					}else{
						ToastUtil.buildToastNoIcon(CornApplication.getInstance(), "保存失败");
					}
				}
		},new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error){
				ToastUtil.buildToastNoIcon(CornApplication.getInstance(), "保存失败");
			}
		});
		HttpManager.getGlobalInstance().addRequest(jsonRequest);
		}
	}
	@Override
	public void onBackPressed() {
		this.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Marks the start and end of the gender page for Umeng analytics along with the session
		// resume and pause.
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
