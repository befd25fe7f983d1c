/*
 * Runs the first step of phone registration and hands off to the second. The step-1 fragment
 * reports the typed number through OnTextContentResult, and the complete button checks the network
 * and the number format. It then asks the server about the number, and only a SUCCESS status swaps
 * in the step-2 fragment with that number. loadStep1 and loadStep2 share mInStep2 and the two
 * fragment fields, so the back key can return from step 2 to step 1. The activity listens to
 * UserManager between onCreate and onDestroy and closes on any user action.
 */
package com.mitanor.coolplay.main.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.minevex.constant.Constant;
import com.minevex.constant.UMtag;
import com.minevex.util.ToastUtil;
import com.minevex.util.Validator;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.main.common.view.CommonActivityHeaderView;
import com.mitanor.coolplay.main.user.UserManager;
import com.mitanor.coolplay.util.NetworkUtils;
import com.mitanor.coolplay.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteActivity extends BaseActivity implements View.OnClickListener,
		UserManager.OnUserActionListener, RegisterStep1Fragment.OnGetNumberListener{
	/**
	 * Last number reported by the step-1 fragment; onClick reads it, and step 2 receives it
	 * through its arguments and setPhoneNumber.
	 */
	private String mNumber;
	private String status;
	private String message;
	private Handler mHandler = new Handler();
	private long lastComplete1 = 0;

	private CommonActivityHeaderView mHeaderView;
	private FragmentManager mFragmentManager;
	/**
	 * Set only by loadStep1 and loadStep2; onKeyDown reads it to decide whether back means "return
	 * to step 1".
	 */
	private boolean mInStep2 = false;
	private RegisterStep1Fragment mStep1Fragment;
	private RegisterStep2Fragment mStep2Fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		mFragmentManager = getSupportFragmentManager();
		initView();
		// Paired with removeListener in onDestroy, so the manager does not keep calling a
		// destroyed activity.
		UserManager.getGlobalInstance().addListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UserManager.getGlobalInstance().removeListener(this);
	}

	private void initView() {
		mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);

		loadStep1();
		// Runs after loadStep1, which has just created mStep1Fragment, so the field is non-null
		// here.
		mStep1Fragment.setTextContent(RegisteActivity.this);
	}

	private void loadStep1() {
		mInStep2 = false;
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// Step 2 is removed rather than hidden, so the next loadStep2 builds a fresh fragment
		// whose arguments carry the current number.
		if (mStep2Fragment != null) {
			ft.remove(mStep2Fragment);
			mStep2Fragment = null;
		}
		if (mStep1Fragment == null) {
			mStep1Fragment = new RegisterStep1Fragment();
			ft.add(R.id.container, mStep1Fragment);
		} else {
			ft.show(mStep1Fragment);
		}
		ft.commit();
		// Posting queues the title change on the main thread behind the transaction committed just
		// above.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				mHeaderView.setTitle(R.string.account_register_title1);
			}
		});
	}

	private void loadStep2() {
		mInStep2 = true;
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		if (mStep1Fragment != null) {
			ft.hide(mStep1Fragment);
		}
		if (mStep2Fragment == null) {
			mStep2Fragment = new RegisterStep2Fragment();
			Bundle args = new Bundle();
			args.putString("phoneNum", mNumber);
			mStep2Fragment.setArguments(args);
			ft.add(R.id.container, mStep2Fragment);
		} else {
			ft.show(mStep2Fragment);
		}
		ft.commit();
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				mHeaderView.setTitle(R.string.account_register_title2);
				// Pushes the latest number into the fragment, because a fragment that is only
				// reshown keeps its old arguments.
				mStep2Fragment.setPhoneNumber(mNumber);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A first back press in step 2 goes back to step 1 and consumes the key. Other cases fall
		// through to super, which for back leads to onBackPressed.
		if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			if (mInStep2) {
				MobclickAgent.onEvent(RegisteActivity.this,
						UMtag.phone_validate_page_back);
				loadStep1();
				return true;
			}
		}
		// This event is logged for every key that reaches this point, not just back.
		MobclickAgent.onEvent(RegisteActivity.this, UMtag.regist_page_back);
		return super.onKeyDown(keyCode, event);
	};

	@Override
	public void onClick(View v) {
		long current = System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.btn_complete_1:
			// A tap sooner than Constant.def_duration ms after the last accepted tap is ignored.
			// The timestamp is updated before any checks run, so a rejected attempt still starts a
			// new window.
			if(current - lastComplete1 >= Constant.def_duration){
				lastComplete1 = current;
				MobclickAgent.onEvent(RegisteActivity.this, UMtag.regist_page_done);
				if (!NetworkUtils.isAvailable(getApplicationContext())) {
					ToastUtil
							.buildToast(
									getApplicationContext(),
									getResources().getString(R.string.def_no_network));
				} else {
					// The number must pass three checks in order: network available, number
					// non-empty, then Validator.isMobile. Only a number that passes all three is
					// sent to the server.
					if(StringUtils.isEmpty(mNumber)){
						ToastUtil.buildToast(getApplicationContext(), "请输入手机号码");
					}else{
						  boolean validate = Validator.isMobile(mNumber);
						  if (validate) {
							VerfiyMobile(mNumber);
						  }else{
							  ToastUtil.buildToast(getApplicationContext(), "请输入11位手机号码");
						  }
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onUserAction(UserManager.Action action, int resultCode) {
		// Finishes on any action and any resultCode.
		finish();
	}

	@Override
	public void OnTextContentResult(String mNumber) {
		this.mNumber = mNumber;
	}

	/**
	 * Always returns false; the outcome arrives only through the listeners. The error listener is
	 * empty, so a failed request leaves the screen as it is.
	 */
	public boolean VerfiyMobile(String mobile) {

		String urlStr = UrlUtil.VerifyMobileNumber(mobile);
		JsonObjectRequest jsonRequest = new JsonObjectRequest(urlStr, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						try {
							status = arg0.getString("status");
							message = arg0.getString("message");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Both ERROR and any unrecognised status show the already-registered
						// dialog; only SUCCESS advances to step 2.
						if (status.equals("ERROR")) {
							showNumRegistAlert();

						} else if (status.equals("SUCCESS")) {
							loadStep2();
						} else {
							showNumRegistAlert();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});

		HttpManager.getGlobalInstance().addRequest(jsonRequest);
		return false;
	}


	/**
	 * The dialog cannot be cancelled, so only its confirm button closes it. That button calls
	 * dismiss(), which uses the stored numDialog.
	 */
	private void showNumRegistAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setTitle("潮玩")
				.setMessage("当前的手机号已经注册，请直接登录^_^")
				 .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int id) {
                                                 dismiss();
                                           }
                          });
		builder.setCancelable(false);
		numDialog=builder.create();
		numDialog.show();
	}

	private AlertDialog numDialog;
	
	private void dismiss() {
		  if (numDialog != null)
		            numDialog.dismiss();
		
	}
	@Override
	public void onBackPressed() {
		// Back leaves registration for the login screen and finishes this activity, instead of
		// returning to the previous activity.
		Intent intent = new Intent(RegisteActivity.this,
				UserLoginActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics library can time this screen.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
