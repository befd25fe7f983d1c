/*
 * Splash screen that sets up Umeng analytics and then, if the network is available, starts a
 * version check and validates the stored user token with a JSON request. The reply decides where
 * to go. Status "SUCCESS" opens HomeActivity after 200 ms. Anything else, including a failed
 * request, opens LoginActivity if SPUtils reports an earlier launch, or IntroActivity if not,
 * after 2000 ms. Each switch posts to mHandler, starts the next activity and finishes this one.
 */
package com.mitanor.coolplay.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.minevex.engine.VersionCheckTask;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.GetUrl;
import com.mitanor.coolplay.base.GetUserInfo;
import com.mitanor.coolplay.base.SPUtils;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.main.home.HomeActivity;
import com.mitanor.coolplay.main.login.LoginActivity;
import com.mitanor.coolplay.util.NetworkUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity2 extends BaseActivity {
	private Handler mHandler = new Handler();
	/**
	 * Written by the response callback. If the reply has no "status" key, the JSONException is
	 * caught and the field keeps its earlier value, null at first, which sends control down the
	 * non-success path.
	 */
	private String status;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		//判断是否开启加密，默认false
		AnalyticsConfig.enableEncrypt(true);
		// 网络检查
		if(!NetworkUtils.isAvailable(getApplicationContext())){
			// Without a network only the toast appears; no navigation is scheduled, so the welcome
			// screen stays.
			Toast.makeText(getApplicationContext(), "网络链接失败，请检查您的网络。", Toast.LENGTH_SHORT).show();
			return ;
		}else{
			//检测版本更新
			VersionCheckTask checkTask = new VersionCheckTask(this);
			// The version check and the token request both start here; neither one waits for the
			// other.
			checkTask.execute();
			//检测保存的Token	
			CheckUserInfo(GetUserInfo.getInstance().GetUserToken());
		}
	}
	//检测token
		public void CheckUserInfo(String token){
			// The token is placed into the validation URL that GetUrl builds.
			String url = GetUrl.ValidToken(token);
			final JsonObjectRequest jsonRequest = new JsonObjectRequest(
					url, null,	new Response.Listener<JSONObject>() {
								@Override
					            public void onResponse(JSONObject response) {
									try {
										status = response.getString("status");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									//判断是否已经登录
									if("SUCCESS".equals(status)){
										//已经登录
										switchToMain();
									}else{
										// A non-success reply goes to login for returning users
										// and to the intro on first launch.
										if(SPUtils.getInstance().isAlreadyLaunched()){
											switchToLogin();
					                    }else{
					                    	switchToIntro();
					                    }
									}
					            }
					        },
					        new Response.ErrorListener() {
					            // On request failure the non-SUCCESS path runs.
					            @Override
					            public void onErrorResponse(VolleyError error) {
					            	if(SPUtils.getInstance().isAlreadyLaunched()){
					            		switchToLogin();
					            	}else{
					            		switchToIntro();
					            	}
					            }
					        });
			// Queued on the shared HttpManager; one of the callbacks above runs later and chooses
			// the next screen.
			HttpManager.getGlobalInstance().addRequest(jsonRequest);
	};	
	private void switchToIntro() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(WelcomeActivity2.this,IntroActivity.class);
				startActivity(intent);
				finish();
			}

		}, 2000);
	}
	private void switchToLogin() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(WelcomeActivity2.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
			}

		}, 2000);

	}
	
	private void switchToMain() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(WelcomeActivity2.this,
						HomeActivity.class);
				startActivity(intent);
				finish();
			}

		}, 200);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The Umeng onResume and onPause calls are paired across this activity's foreground time.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
