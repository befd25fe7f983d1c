/*
 * Runs the second registration step. It reads the phone number from the "phoneNum" argument and
 * requests an SMS code as soon as its views are set up. Two text watchers copy the typed code and
 * password into mCode and mPass. The complete button posts mobile, password and smsCode, together
 * with a signature object, to the register URL. On a SUCCESS response it stores the response, sets
 * the is_login preference, sends user-info-update and login broadcasts, and finishes the host
 * activity. A 60-second MyCount timer disables the resend button after each request.
 */
package com.mitanor.coolplay.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minevex.constant.Cast;
import com.minevex.constant.Constant;
import com.minevex.constant.UMtag;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.main.login.view.LoginInputView;
import com.mitanor.coolplay.util.DeviceUtils;
import com.mitanor.coolplay.util.FileUtils;
import com.mitanor.coolplay.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterStep2Fragment extends Fragment implements View.OnClickListener {
	private TextView mBtnVerify;
	private TextView mText;
	private TextView mHint;
	/**
	 * Filled from the arguments in onActivityCreated, and overwritten by setPhoneNumber when the
	 * activity reshows this fragment.
	 */
	private String mNumber;
	private LoginInputView mInputVerify;
	private LoginInputView mInputPassword;
	/**
	 * Both mCode and mPass stay null until the user types. org.json's put drops a key whose value
	 * is null, so an untouched field is simply missing from the request.
	 */
	private String mCode;
	private String mPass;
	private String message;
	private String status;
	private String phoneNum;
	/**
	 * Time of the last accepted complete tap; onClick ignores taps within Constant.def_duration ms
	 * of it.
	 */
	private long lastComplete2 = 0;

	/**
	 * FILE_USER_INFO receives the whole response body, and FILE_USER receives only its data.user
	 * string.
	 */
	private static final String FILE_USER_INFO = "userinfo.txt";
	private static final String FILE_USER = "user.txt";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.register_step_2, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The argument is set only by the activity's loadStep2, which is where this fragment is
		// created.
		mNumber = getArguments().getString("phoneNum");
		initView();
	}

	private void initView() {
		View main = getView();
		mInputVerify = (LoginInputView) main.findViewById(R.id.input_phonenum);
		mInputVerify.setBackgroundResource(R.drawable.register_input_bg);
		mInputVerify.setPadding(DeviceUtils.dp2px(getActivity(), 8), 0, 0, 0);
		mInputVerify.setIcon(R.drawable.phone_number);
		mInputVerify.setInputHint(R.string.account_input_tip_enter_verify);
		// The code field accepts at most 6 characters; the password field below accepts at most
		// 16.
		mInputVerify.setInputMaxLength(6);
		mInputVerify
				.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_CLASS_NUMBER);
		mBtnVerify = (TextView) mInputVerify.findViewById(R.id.btn_right);
		mBtnVerify.setVisibility(View.VISIBLE);
		mBtnVerify.setText("获取验证码");
		mBtnVerify.setOnClickListener(this);
		mInputVerify.addTextChangedListener(mCodeWatch);

		mInputPassword = (LoginInputView) main
				.findViewById(R.id.input_password);
		mInputPassword.setBackgroundResource(R.drawable.register_input_bg);
		mInputPassword
				.setPadding(DeviceUtils.dp2px(getActivity(), 8), 0, 0, 0);
		mInputPassword.setIcon(R.drawable.password);
		mInputPassword.setInputHint(R.string.account_input_tip_enter_set_password);
		mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mInputPassword.setInputMaxLength(16);
		mInputPassword.addTextChangedListener(mPassWatch);

		mText = (TextView) main.findViewById(R.id.btn_complete_2);
		mText.setOnClickListener(this);
		mHint = (TextView) main.findViewById(R.id.tv_hint);
		mHint.setText("获取验证码");
		// The code is requested during setup, so reaching step 2 sends an SMS without a tap.
		sendRegistCode();
	}

	@Override
	public void onClick(View v) {
		long current = System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.btn_complete_2:
			if(current - lastComplete2 >= Constant.def_duration){
				lastComplete2 = current;
				MobclickAgent.onEvent(getActivity(), UMtag.phone_validate_page_done);
				if (!NetworkUtils.isAvailable(getActivity())) {
					ToastUtil.buildToast(getActivity(),
							getResources().getString(R.string.def_no_network));
				} else {
					// The code and password are not checked locally; the server's message is shown
					// on rejection.
					getRegisteruser(mNumber, mPass, mCode);
				}
			}
			break;
		case R.id.btn_right:
			MobclickAgent.onEvent(getActivity(), UMtag.phone_validate_page_message);
			sendRegistCode();
			break;
		default:
			break;
		}
	}

	/**
	 * Keeping the values updated on every edit lets getRegisteruser be called without reading the
	 * views.
	 */
	private TextWatcher mCodeWatch = new TextWatcher() {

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
			mCode = s.toString();
		}
	};

	private TextWatcher mPassWatch = new TextWatcher() {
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
			mPass = s.toString();
		}
	};

	private MyCount mc;

	/**
	 * Each tick disables the resend button. The label shows whole seconds by integer division, so
	 * 59,400 ms left shows as 59.
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			mBtnVerify.setEnabled(false);
			mBtnVerify.setClickable(false);
			mBtnVerify.setText("请等待" + millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			mBtnVerify.setText("获取验证码");
			mBtnVerify.setEnabled(true);
			mBtnVerify.setClickable(true);
		}
	}

	/**
	 * The hint, timer and "sent" toast appear before the request is queued and whatever its
	 * result, since no response is handled here.
	 */
	private void sendRegistCode() {
		if (!NetworkUtils.isAvailable(getActivity())) {
			ToastUtil.buildToast(getActivity(),
					getResources().getString(R.string.def_no_network));
		} else {
			mHint.setText("短信验证码已发送到手机" + mNumber);
			// A 60,000 ms countdown with 1,000 ms ticks, after which onFinish re-enables the
			// button.
			mc = new MyCount(60 * 1000, 1000);
			mc.start();
			ToastUtil.buildToastNoIcon(getActivity(), "验证码已发送");
			JSONObject signObject = new JSONObject();
			try {
				signObject.put("sign", "");
				signObject.put("timestamp", "1433092231000");
				signObject.put("session_token", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			CommonHttpManger.getInstance().GetRegisterCode(mNumber, signObject);
		}
	}

	// 设置手机号
	public void setPhoneNumber(String number) {
		this.mNumber = number;
	}

	// 注册
	public void getRegisteruser(final String pNumber, String pass, String sCode) {

		// Both JSON objects are sent as strings in the form entries "signature" and "request", not
		// as a JSON body.
		String url = UrlUtil.UserRegister();
		Map<String, String> map = new HashMap<String, String>();
		JSONObject signObject = new JSONObject();
		JSONObject requstObject = new JSONObject();
		try {
			signObject.put("session_token", "");
			signObject.put("sign", "YOUR_SIGN");
			signObject.put("timestamp", "1433092231000");

			requstObject.put("mobile", pNumber);
			requstObject.put("password", pass);
			requstObject.put("smsCode", sCode);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("signature", signObject.toString());
		map.put("request", requstObject.toString());

		// 1 = POST
		CornStringRequest jsonRequest = new CornStringRequest(1, url,
				map, new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						JSONObject jsonObject;
						String user = null;
						try {
							jsonObject = new JSONObject(arg0);
							status = jsonObject.getString("status");
							message = jsonObject.getString("message");
							// Only a SUCCESS status stores anything. If "data" or "user" is
							// missing, getJSONObject or getString throws before any file is
							// written, and the catch only logs the error.
							if (status.equals("SUCCESS")) {
								// 获取user内容
								JSONObject jsonObjet = jsonObject
										.getJSONObject("data");
								user = jsonObjet.getString("user");
								// 将用户信息写到内部存储中
								FileUtils.writeInternalFile(
										CornApplication.getInstance(),
										FILE_USER_INFO, arg0);
								FileUtils.writeInternalFile(
										CornApplication.getInstance(),
										FILE_USER, user);
								// 设置SharePreference
								PFUtils.setPrefBoolean(
										CornApplication.getInstance(),
										"is_login", true);
								Intent it = new Intent();
								it.setAction(Cast.CAST_USER_INFO_UPDATE);
								// Broadcasts go through the application context, so a response that
								// arrives after this fragment has detached still delivers them.
								CornApplication.getInstance().sendBroadcast(it);
								Intent Intentlogin = new Intent();
								Intentlogin.setAction(Cast.CAST_LOG_IN);
								CornApplication.getInstance().sendBroadcast(Intentlogin);
								// The response can arrive after the fragment has detached, when
								// getActivity() returns null.
								if (getActivity() != null) {
									getActivity().finish();
								}

							} else {
								// Any status other than SUCCESS shows the server's message as a
								// toast.
								if (getActivity() != null) {
									ToastUtil.buildToast(getActivity(), message);
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// A network or server error shows a fixed retry toast and leaves the
						// entered values in place.
						if (getActivity() != null) {
							ToastUtil.buildToast(getActivity(), "注册失败，请稍后重试");
						}
					}
				});
		HttpManager.getGlobalInstance().addRequest(jsonRequest);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(getActivity(), UMtag.phone_validate_page);
		// onPageStart here and onPageEnd in onPause bracket this page for the analytics library.
		MobclickAgent.onPageStart(UMtag.phone_validate_page);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.phone_validate_page);
	}

}
