/*
 * Second registration step: shows the phone number passed in the arguments, requests an SMS code,
 * and submits phone and code to log the user in. requestRegistCode formats the number into tvHint,
 * starts a 60-second MyCount that locks the send button, and fires the code request; it runs from
 * init and again on each tap of the send button. The complete button is throttled through
 * lastComplete2 and posts a login request. On success the response is saved to internal files,
 * is_login is set, several broadcasts go out and the activity finishes. bind uses tvSendCode,
 * which init assigns, so init must run before bind.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.Cast;
import com.minevex.gloable.Constant;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.util.DeviceUtils;
import com.minevex.util.FileUtils;
import com.minevex.util.NetworkUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.Request;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterStep2Fragment extends BaseFragment {

	@Bind(R.id.tv_hint)
	TextView tvHint;
	@Bind(R.id.input_phonenum)
	LoginInputView inputPhonenum;
	@Bind(R.id.btn_complete_2)
	TextView btnComplete2;
	/**
	 * On success FILE_USER_INFO receives the whole response body and FILE_USER only the data.user
	 * string, both in internal storage.
	 */
	private static final String FILE_USER_INFO = "userinfo.txt";
	private static final String FILE_USER = "user.txt";
	private TextView	tvSendCode;

	@BindString(R.string.hint_identify_code)
	String hintIdentifyCode;
	@BindString(R.string.tip_send_identify_code)
	String tipSendIdentifyCode;
	@BindString(R.string.tip_error_code)
	String tipErrorCode;
	@BindString(R.string.tip_regist_success)
	String tipRegistSuccess;
	@BindString(R.string.tip_regist_fail)
	String tipRegistFail;

	private String mNumber;
	private String mCode;
	/**
	 * A new timer instance is created on every code request.
	 */
	private MyCount mc;
	/**
	 * Written by the response listener and read later in the same callback to choose the outcome.
	 */
	private String status;

	@Override
	public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.register_step_2, container, false);
		ButterKnife.bind(this, root);
		// The arguments must carry "phoneNum", because initPhoneNum calls mNumber.length().
		mNumber = getArguments().getString("phoneNum");
		return root;
	}

	@Override
	public void init() {
		inputPhonenum.setBackgroundResource(R.drawable.register_input_bg);
		inputPhonenum.setPadding(DeviceUtils.dp2px(getActivity(), 8.0F), 0, 0, 0);
		inputPhonenum.setIcon(R.drawable.mail_icon);
		inputPhonenum.setInputHint(R.string.account_input_tip_enter_verify);
		// Limits the code entry to four characters and brings up a numeric keyboard.
		inputPhonenum.setInputMaxLength(4);
		inputPhonenum.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The send-code button is the right-hand view inside LoginInputView, not a view of this
		// layout.
		tvSendCode = (TextView) inputPhonenum.findViewById(R.id.btn_right);
		tvSendCode.setVisibility(View.VISIBLE);
		tvSendCode.setText(hintIdentifyCode);
		// A code is requested as soon as the step is initialised, without waiting for a tap.
		requestRegistCode();
	}

	@Override
	public void bind() {
		tvSendCode.setOnClickListener(v -> {
			MobclickAgent.onEvent(getActivity(), UMtag.phone_validate_page_message);
			requestRegistCode();
		});

		btnComplete2.setOnClickListener(v -> {
			long current = System.currentTimeMillis();
			// The code is read before the throttle check, so a dropped tap still refreshes mCode.
			mCode = inputPhonenum.getText();
			// Taps closer together than Constant.def_duration ms are ignored. For example, if it
			// were 1000, taps at 5000 and 5600 give 600 < 1000, so the second tap does nothing.
			if (current - lastComplete2 >= Constant.def_duration) {
				// The window restarts before the network check, so a tap with no network also
				// blocks the next tap for one interval.
				lastComplete2 = current;
				MobclickAgent.onEvent(getActivity(), UMtag.phone_validate_page_done);
				if (!NetworkUtils.isAvailable(getActivity())) {
					ToastUtil.buildToast(getActivity(), getResources().getString(R.string.def_no_network));
				} else {
					getRegisteruser(mNumber, mCode);
	
				}
			}
		});
	}

	/**
	 * Starting at 0 makes the first tap pass the throttle, since current minus 0 is far above any
	 * short duration.
	 */
	long lastComplete2 = 0;

	private void requestRegistCode() {
		// With no network it returns before the countdown starts, so the send button stays
		// enabled.
		if (!NetworkUtils.isAvailable(getActivity())) {
			ToastUtil.buildToast(getActivity(), getResources().getString(R.string.def_no_network));
			return;
		}
		// The hint is shown and the button locked before the request is sent.
		initPhoneNum();
		startCountDown();
		sendRegCode();
	}

	private void sendRegCode() {
		ToastUtil.buildToastNoIcon(getActivity(), tipSendIdentifyCode);
		JSONObject obj = new JSONObject();
		try {
			obj.put("sign", "");
			obj.put("timestamp", "1433092231000");
			obj.put("session_token", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CommonHttpManger.getInstance().GetRegisterCode(mNumber, obj);
	}

	private void initPhoneNum() {
		StringBuffer numberSB;
		// Eleven-digit numbers are shown as 3-4-4, e.g. "12345678901" becomes "123-4567-8901";
		// numbers of any other length are shown unchanged.
		if (mNumber.length() == 11) {
			numberSB = new StringBuffer();
			numberSB.append(mNumber.subSequence(0, 3)).append("-").append(mNumber.subSequence(3, 7)).append("-").append(mNumber.substring(7));
			tvHint.setText(numberSB.toString());
		} else {
			tvHint.setText(mNumber);
		}
	}

	private void startCountDown() {
		// Runs for 60000 ms with a tick every 1000 ms.
		mc = new MyCount(60000, 1000);
		mc.start();
	}

	public void getRegisteruser(String pNumber, String mCode) {
		// params stays empty. The phone and code go into paramJson, which UrlUtil.getLoginWithCode
		// turns into the request URL.
		Map<String, String> params = new HashMap<String, String>();
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("mobile", pNumber);
			paramJson.put("smsCode", mCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlUtil.getLoginWithCode(paramJson);
		CornStringRequest jsonRequest = new CornStringRequest(Request.Method.POST, url, params,
				new com.mitanor.base.network.http.Response.Listener<String>() {
					private String user;

					@Override
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(response);
							// status is set before data.user is read, so a response without a user
							// still yields a status.
							status = json.getString("status");
							user = json.getJSONObject("data").getString("user");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// "ERROR" shows the wrong-code tip, "SUCCESS" completes the login, and any
						// other status shows the failure tip. Activity checks cover a response
						// arriving after the fragment is detached.
						if (status.equals("ERROR")) {
							if (getActivity() != null) {
								ToastUtil.buildToastNoIcon(getActivity(), tipErrorCode);
							}
						} else if (status.equals("SUCCESS")) {
							FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, response);
							FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);
							PFUtils.setPrefBoolean(CornApplication.getInstance(), "is_login", true);

							// A non-empty temp_venueid is parsed as an int and added as a
							// favourite after login.
							String tempId = PFUtils.getPrefString(CornApplication.getInstance(), "temp_venueid", "");
							if (!"".equals(tempId)) {
								// 发送广播，更新收藏状态
								Intent loginCollect = new Intent();
								loginCollect.setAction(Cast.CAST_LOG_IN_COLLECT);
								CornApplication.getInstance().sendBroadcast(loginCollect);
								CommonHttpManger.getInstance().AddUserFavorite(getActivity(), Integer.parseInt(tempId));

							}
							// Cleared whether or not it was used, so the stored venue is acted on
							// only once.
							PFUtils.setPrefString(CornApplication.getInstance(), "temp_venueid", "");
							// 发送广播，关闭登录页面
							Intent intent = new Intent();
							intent.setAction(Cast.CAST_LOG_IN_FINISH);
							CornApplication.getInstance().sendBroadcast(intent);

							// 发送广播，更新个人中心界面
							Intent intentUserInfo = new Intent();
							intentUserInfo.setAction(Cast.CAST_USER_INFO_UPDATE);
							CornApplication.getInstance().sendBroadcast(intentUserInfo);

							// 发送登录广播
							Intent intentLogin = new Intent();
							intentLogin.setAction(Cast.CAST_LOG_IN);
							CornApplication.getInstance().sendBroadcast(intentLogin);

							if (getActivity() != null) {
								// The same activity reference is used for the toast right after
								// finish.
								getActivity().finish();
								ToastUtil.buildToastNoIcon(getActivity(), tipRegistSuccess);
							}
						} else if (getActivity() != null) {
							ToastUtil.buildToast(getActivity(), tipRegistFail);
						}
					}
				}, new com.mitanor.base.network.http.Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {

					}
				});

		HttpManager.getGlobalInstance().addRequest(jsonRequest);

	}

	/**
	 * While running, each tick disables the send button and shows the whole seconds left; the
	 * integer division turns 59400 ms into 59. onFinish restores the hint text and re-enables the
	 * button.
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tvSendCode.setEnabled(false);
			tvSendCode.setClickable(false);
			tvSendCode.setText("请等待" + millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			tvSendCode.setText(hintIdentifyCode);
			tvSendCode.setEnabled(true);
			tvSendCode.setClickable(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page timing started here is closed in onPause.
		MobclickAgent.onEvent(getActivity(), UMtag.phone_validate_page);
		MobclickAgent.onPageStart(UMtag.phone_validate_page);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.phone_validate_page);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding drops the view references bound in onSubCreateView.
		ButterKnife.unbind(this);
	}
}
