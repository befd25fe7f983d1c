/*
 * Runs the settings screen, which shows the app version, the cache size, an about row and a logout
 * button. onCreate calls initView first, because bindView and initData both use the views it looks
 * up. Every tap goes through onClick. Taps on about and on logout are ignored if they come too
 * soon after the last accepted tap. Logout only takes effect after a confirm dialog. On confirm,
 * the dialog clears the login flag and local data, broadcasts a logout action and closes the
 * screen.
 */
package com.mitanor.coolplay.main.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.minevex.constant.Cast;
import com.minevex.constant.Constant;
import com.minevex.constant.UMtag;
import com.minevex.util.DataCleanManager;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.util.VersionUtil;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.main.common.view.CommonActivityHeaderView;
import com.mitanor.coolplay.main.login.UserLoginActivity;
import com.mitanor.coolplay.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置
 */
public class SettingCenterActivity extends BaseActivity implements View.OnClickListener{

	private CommonActivityHeaderView mHeaderView;
	private TextView tv_exit, tv_sys_version, tv_sys_phoneNum, tv_sys_cache;
	private RelativeLayout rl_sys_clear_cache, rl_sys_evaluate, rl_sys_call;

	/**
	 * Start at 0, so the first tap on each of these rows is accepted. Each keeps the time of the
	 * last accepted tap for its own row only.
	 */
	private long lastLogout = 0, lastCall = 0;
	private String phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initView();
		bindView();
		initData();

	}
	
	private void initView(){
		mHeaderView = (CommonActivityHeaderView)findViewById(R.id.header);
		mHeaderView.setLeftAreaClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(SettingCenterActivity.this, UMtag.sys_page_back);
				SettingCenterActivity.this.finish();
			}
		});
		tv_exit = (TextView) findViewById(R.id.tv_exit);
		tv_sys_version = (TextView) findViewById(R.id.tv_sys_version);
		tv_sys_phoneNum = (TextView) findViewById(R.id.tv_sys_phoneNum);
		tv_sys_cache = (TextView) findViewById(R.id.tv_sys_cache);
		rl_sys_clear_cache = (RelativeLayout) findViewById(R.id.rl_sys_clear_cache);
		rl_sys_evaluate = (RelativeLayout) findViewById(R.id.rl_sys_evaluate);
		rl_sys_call = (RelativeLayout) findViewById(R.id.rl_sys_call);
		
	}
	
	private void initData(){
		mHeaderView.setTitle(R.string.setting);
		String version = VersionUtil.getVersion(this);
		tv_sys_version.setText("v" + version);
		// The number comes from the text already set on the label in the layout, trimmed, not from
		// any data source.
		phoneNum = tv_sys_phoneNum.getText().toString().trim();
		String cacheSize = "";
		// If reading the size throws, the label is set to the empty string.
		try {
			cacheSize = DataCleanManager.getCacheSumSize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv_sys_cache.setText(cacheSize);
	}
	
	private void bindView(){
		// The exit button is made visible only when the stored "is_login" flag is true; otherwise
		// it keeps the visibility given in the layout.
		boolean isLoginTemp = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
		if(isLoginTemp){
			tv_exit.setVisibility(View.VISIBLE);
		}
		
		tv_exit.setOnClickListener(this);
		rl_sys_clear_cache.setOnClickListener(this);
		rl_sys_evaluate.setOnClickListener(this);
		rl_sys_call.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		
		// One timestamp per tap, compared against the per-row last-accepted times below.
		long current = System.currentTimeMillis();
		
		switch (v.getId()) {
			case R.id.rl_sys_clear_cache:	//清空缓存
				// If clearing or re-reading throws, the toast and the label refresh are skipped
				// and the old size stays shown. The size is re-read rather than set to zero, so it
				// shows whatever the clear left behind.
				try {
					DataCleanManager.clareCacheSum(this);
					ToastUtil.buildToastNoIcon(getApplicationContext(), "缓存已清空");
					String cacheSumSize = DataCleanManager.getCacheSumSize(this);
					tv_sys_cache.setText(cacheSumSize);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			
			case R.id.rl_sys_evaluate:
				UIHelper.evaluatePager(this);
				break;
				
			case R.id.rl_sys_call:
				// A tap at time T is accepted. Later taps are ignored until T + def_duration.
				// Ignored taps do not move lastCall, so holding off always reopens the row after
				// that gap.
				if (current - lastCall >= Constant.def_duration) {
					lastCall = current;
					MobclickAgent.onEvent(SettingCenterActivity.this, UMtag.sys_page_about);
					UIHelper.aboutPager(this);
				}
				break;
				
			case R.id.tv_exit:
				// The same debounce as the about row, with its own timestamp, so taps on the two
				// rows do not block each other.
				if (current - lastLogout >= Constant.def_duration) {
					lastLogout = current;
					MobclickAgent.onEvent(SettingCenterActivity.this, UMtag.sys_page_logout);
					UserlogOut();
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * 退出登录
	 */
	public void UserlogOut() {
		// Nothing is logged out here; all state changes wait for the dialog's confirm button.
		showLogoutAlert();
	}
	
	private void showLogoutAlert(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("是否退出潮玩?")
			   .setMessage("")
			   .setPositiveButton("确认", new DialogInterface.OnClickListener() {		
				/**退出登录*/
				@Override
				public void onClick(DialogInterface dialog, int which) {
					MobclickAgent.onEvent(SettingCenterActivity.this, UMtag.sys_page_confirm);
					tv_exit.setVisibility(View.GONE);
					ToastUtil.buildToastNoIcon(getApplicationContext(), "已退出当前账号");
					//如果是用第三方登录, 清空登录状态
					if(UserLoginActivity.type){
						// Uses the static platForm and type left by the login screen, so it
						// depends on that screen having set them in this process.
						UserLoginActivity.platForm.removeAccount(true);
						ShareSDK.removeCookieOnAuthorize(true);
					}
					// With the flag cleared, bindView keeps the exit button at its layout
					// visibility the next time this screen opens.
					PFUtils.setPrefBoolean(CornApplication.getInstance(), "is_login", false);
					FileUtils.clearLocalData(getApplicationContext());
					
					// The logout broadcast goes out before finish, so receivers registered
					// elsewhere can drop their logged-in state.
					Intent collectCast = new Intent();
					collectCast.setAction(Cast.CAST_LOG_OUT);
					sendBroadcast(collectCast);
					finish();
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					MobclickAgent.onEvent(SettingCenterActivity.this, UMtag.sys_page_cancel);
				}
			});
		// Back presses and outside touches cannot dismiss the dialog; only confirm or cancel
		// closes it.
		builder.setCancelable(false);
		AlertDialog telDialog = builder.create();
		telDialog.show();
	}
	
	@Override
	public void onBackPressed() {
		// Logs the same event as the header's back area, so both exits count alike.
		MobclickAgent.onEvent(this, UMtag.sys_page_back);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Counts a visit on each resume and opens a page span that onPause closes with onPageEnd.
		MobclickAgent.onEvent(this, UMtag.sys_page);
		MobclickAgent.onPageStart(UMtag.sys_page);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.sys_page);
		MobclickAgent.onPause(this);
	}
}
