/*
 * Runs a two-step password reset screen that shares one fragment container. Step 1 reports the
 * typed phone number through OnTextContentResult into mNumber, and step 2 receives that number.
 * loadStep1 and loadStep2 swap the fragments and set mInStep2, which the back key reads to go from
 * step 2 back to step 1 instead of leaving. Taps on the two complete buttons reach onClick, with a
 * separate timestamp for each to drop repeated taps. The activity registers with UserManager on
 * create, unregisters on destroy, and finishes whenever it is told of a user action.
 */
package com.mitanor.coolplay.main.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.minevex.constant.Constant;
import com.minevex.constant.UMtag;
import com.minevex.util.ToastUtil;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.main.common.view.CommonActivityHeaderView;
import com.mitanor.coolplay.main.user.UserManager;
import com.mitanor.coolplay.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, 
			UserManager.OnUserActionListener, ForgetStep1Fragment.OnGetNumberListener {

	private CommonActivityHeaderView mHeaderView;
	private FragmentManager mFragmentManager;
	private ForgetStep1Fragment mStep1Fragment;
	private ForgetStep2Fragment mStep2Fragment;
	private Handler mHandler = new Handler();

	/**
	 * True while step 2 is shown; onKeyDown reads it to decide what back does.
	 */
	private boolean mInStep2 = false;

	private String mNumber;
	
	/**
	 * Time in epoch milliseconds of the last accepted tap on each complete button, used to drop
	 * taps that come too soon.
	 */
	private long lastComplete1 = 0;
 	private long lastComplete2 = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);

		mFragmentManager = getSupportFragmentManager();
		initView();
		// Paired with the removal in onDestroy, so the manager does not keep calling a destroyed
		// activity.
		UserManager.getGlobalInstance().addListener(this);
	}

	@Override
	protected void onDestroy() {
		UserManager.getGlobalInstance().removeListener(this);
		super.onDestroy();
	}

	private void initView() {
		mHeaderView = (CommonActivityHeaderView)findViewById(R.id.header);
		loadStep1();
		// Passing this lets step 1 report the typed number through OnTextContentResult.
		mStep1Fragment.setTextContent(this);
	}

	private void loadStep1() {
		mInStep2 = false;
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// Step 2 is removed, not hidden, so a later loadStep2 builds a fresh one; step 1 is only
		// hidden, so its input survives the round trip.
		if (null != mStep2Fragment) {
			ft.remove(mStep2Fragment);
			mStep2Fragment = null;
		}
		if (null == mStep1Fragment) {
			mStep1Fragment = new ForgetStep1Fragment();
			ft.add(R.id.container, mStep1Fragment);
		} else {
			ft.show(mStep1Fragment);
		}
		ft.commit();
		// The title is posted to run after the current event finishes, not set inline.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				mHeaderView.setTitle(R.string.account_forget_title1);
			}
		});
	}

	private void loadStep2() {
		mInStep2 = true;
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		if (null != mStep1Fragment) {
			ft.hide(mStep1Fragment);
		}
		if (null == mStep2Fragment) {
			mStep2Fragment = new ForgetStep2Fragment();
			ft.add(R.id.container, mStep2Fragment);
		} else {
			ft.show(mStep2Fragment);
		}
		// The number is set now and again in the posted runnable below, which runs after this
		// method has committed the transaction.
		mStep2Fragment.setPhoneNumber(mNumber);
		ft.commit();
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				mHeaderView.setTitle(R.string.account_forget_title2);
				mStep2Fragment.setPhoneNumber(mNumber);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Only a first, non-repeated back press in step 2 returns to step 1; every other key event
		// goes to the framework and is counted as leaving the page.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0 && mInStep2) {
			MobclickAgent.onEvent(this,UMtag.validate_forget_psw_back);
			loadStep1();
			ret = true;
		} else {
			MobclickAgent.onEvent(this,UMtag.forget_psw_pgaet_back);
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	@Override
	public void onClick(View view) {
		long currentTime =System.currentTimeMillis();
		switch (view.getId()) {
		case R.id.btn_complete_1:
			// Worked example: if def_duration is D and a tap at time t was accepted, a tap at
			// t+D-1 is ignored and a tap at t+D is accepted and becomes the new lastComplete1.
			if (currentTime - lastComplete1 >= Constant.def_duration) {
				lastComplete1 = currentTime;
				MobclickAgent.onEvent(this,UMtag.forget_psw_pgaet_next);
				// An empty number and an invalid number each get their own prompt; only a valid
				// mobile number moves on to step 2.
				if (!StringUtils.isEmpty(mNumber)) {
					if (StringUtils.isMobileNO(mNumber)) {
						loadStep2();
						
					} else {
						ToastUtil.buildToast(getApplicationContext(),"请输入正确的手机号");
					}
				} else {
					ToastUtil.buildToast(getApplicationContext(),"请输入您的手机号码");
				}
			}
			break;
		case R.id.btn_complete_2:
			if (currentTime - lastComplete2 >= Constant.def_duration) {
				lastComplete2 = currentTime;
				MobclickAgent.onEvent(this,UMtag.validate_forget_psw_done);
				// The toast uses the application context, so it still shows after this activity
				// has finished.
				finish();
				ToastUtil.buildToast(getApplicationContext(), "重置成功");
			}
			break;
		}
	}

	@Override
	public void onUserAction(UserManager.Action action, int result) {
		// Finishes for any action and any result, without checking either.
		finish();
	}

	@Override
	public void OnTextContentResult(String str) {
		// Keeps whatever step 1 last reported; it is only checked when btn_complete_1 is tapped.
		mNumber = str;
	}
	
	@Override
	public void onBackPressed() {
		// In step 2, onKeyDown consumes the back key first; in any other case back closes the
		// activity.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
