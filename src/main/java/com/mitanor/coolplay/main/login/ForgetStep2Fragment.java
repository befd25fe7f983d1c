/*
 * Runs the second step of a password reset: as soon as the host activity exists it builds a code
 * row and a new-password row, sends an SMS code to the phone number given earlier through
 * setPhoneNumber, and starts a 60-second countdown that locks the resend button. Two TextWatchers
 * copy the typed code and password into fields, and the confirm button posts the number, password
 * and code to the change-password URL. On a "SUCCESS" status it stops the countdown, opens
 * UserLoginActivity and finishes the host activity. setPhoneNumber has to be called before the
 * view is created, because the first code request reads mNumber straight away.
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

import com.minevex.constant.UMtag;
import com.minevex.util.ToastUtil;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.main.login.view.LoginInputView;
import com.mitanor.coolplay.util.DeviceUtils;
import com.mitanor.coolplay.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面2
 */
public class ForgetStep2Fragment extends Fragment implements View.OnClickListener {
	/**
	 * Holds the countdown started by the latest sendRegisCode call; it is cancelled on a
	 * successful reset and in onDestroyView.
	 */
	private MyCount mc;
	private LoginInputView mInputVerify;
	private LoginInputView mInputPassword;
	private TextView mBtnVerify;
	private TextView mHint;
	private TextView mTrue;
	private String mNumber;
	/**
	 * mCode and mPass hold the last text from the two watchers and stay null until the user types
	 * in that row.
	 */
	private String mCode;
	private String mPass;
	/**
	 * status and message are fields, so if a response fails to parse they keep the values from an
	 * earlier response, or null.
	 */
	private String status;
	private String message;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.forget_step_2, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView reads getView(), which is only available after onCreateView has returned, so it
		// runs here rather than in onCreate.
		initView();
	}

	private void initView() {
		View mainView = getView();
		mHint = (TextView) mainView.findViewById(R.id.tv_hint);
		mInputVerify = (LoginInputView) mainView.findViewById(R.id.input_phonenum);
		mInputVerify.setBackgroundResource(R.drawable.register_input_bg);
		mInputVerify.setPadding(DeviceUtils.dp2px(getActivity(), 8.0F), 0, 0, 0);
		mInputVerify.setIcon(R.drawable.phone_number);
		mInputVerify.setInputHint(R.string.account_input_tip_enter_verify);
		mInputVerify.setInputMaxLength(6);
		mInputVerify.setInputType(InputType.TYPE_CLASS_PHONE);
		mInputVerify.addTextChangedListener(mCodeWatch);

		// The resend button sits inside the code input row, so it is looked up from mInputVerify
		// and not from the root view.
		mBtnVerify = (TextView) mInputVerify.findViewById(R.id.btn_right);
		mBtnVerify.setVisibility(View.VISIBLE);
		mBtnVerify.setText("获取验证码");
		mBtnVerify.setOnClickListener(this);

		mInputPassword = (LoginInputView) mainView.findViewById(R.id.input_password);
		mInputPassword.setBackgroundResource(R.drawable.register_input_bg);
		mInputPassword.setPadding(DeviceUtils.dp2px(getActivity(), 8.0F), 0, 0, 0);
		mInputPassword.setIcon(R.drawable.password);
		mInputPassword.setInputHint(R.string.account_input_tip_enter_set_password);
		mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mInputPassword.setInputMaxLength(16);
		mInputPassword.addTextChangedListener(mPassWatch);

		mTrue = (TextView) mainView.findViewById(R.id.btn_complete_2);
		mTrue.setOnClickListener(this);

		mHint.setText("获取验证码");
		// The first code request goes out without a tap, using whatever mNumber holds at this
		// point.
		sendRegisCode();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_complete_2:
				// Only the network is checked before submitting, so empty or null code and
				// password values are sent to the server unchanged.
				if (NetworkUtils.isAvailable(getActivity())) {
					getRegisteruser(mNumber, mPass, mCode);
				} else {
					ToastUtil.buildToast(getActivity(), getResources().getString(R.string.def_no_network));
				}
				break;
			case R.id.btn_right:
				MobclickAgent.onEvent(getActivity(), UMtag.validate_forget_psw_message);
				sendRegisCode();
				break;
			default:
				break;
		}
	}

	private void sendRegisCode() {
		// 60000 ms in total with a tick every 1000 ms; each tick writes the remaining whole
		// seconds, for example 42500 ms left / 1000 shows 42.
		mc = new MyCount(60000, 1000);
		mc.start();
		mHint.setText("短信验证码已发送到手机" + mNumber);
		ToastUtil.buildToastNoIcon(getActivity(), "验证码已发送");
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

	public void setPhoneNumber(String number) {
		mNumber = number;
	}

	/**
	 * Posts two form params: "signature" holds the fixed signing fields and "request" holds
	 * mobile, newPassword and code as JSON text.
	 */
	public void getRegisteruser(String pNumber, String password, String mCode) {
		String url = UrlUtil.ChangePassword();

		Map<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		JSONObject jsonR = new JSONObject();
		try {
			json.put("session_token", "");
			json.put("sign", "YOUR_SIGN_KEY");
			json.put("timestamp", "1433092231000");
			jsonR.put("mobile", pNumber);
			jsonR.put("newPassword", password);
			jsonR.put("code", mCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("signature", json.toString());
		params.put("request", jsonR.toString());
		// 1 = POST
		CornStringRequest jsonRequest = new CornStringRequest(1, url, params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The reply can arrive after the fragment has detached; getActivity() is then
				// null, and the toast and the navigation would both need it.
				if (getActivity() == null) {
					return;
				}
				try {
					JSONObject json = new JSONObject(response);
					status = json.getString("status");
					message = json.getString("message");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// With the constant on the left, a null status from a failed parse falls through
				// to the else branch instead of throwing.
				if ("SUCCESS".equals(status)) {
					// Stops the countdown before leaving, so no tick touches the button after the
					// screen is gone.
					mc.cancel();
					ToastUtil.buildToastNoIcon(getActivity(), "密码修改成功，请重新登录~");
					Intent inten = new Intent(getActivity(), UserLoginActivity.class);
					startActivity(inten);
					getActivity().finish();
				} else {
					ToastUtil.buildToastNoIcon(getActivity(), message);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		HttpManager.getGlobalInstance().addRequest(jsonRequest);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(getActivity(), UMtag.validate_forget_psw);
		MobclickAgent.onPageStart(UMtag.validate_forget_psw);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.validate_forget_psw);
	}

	@Override
	public void onDestroyView() {
		// mc is only null if no code was ever requested; cancelling stops onTick and onFinish from
		// reaching views that no longer exist.
		if (mc != null) {
			mc.cancel();
		}
		super.onDestroyView();
	}

	// 为了方便我们进行对获取验证码按钮的操作,在这里我自定义了一个类
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			// 第一个参数是总的时间,第二个参数是间隔时间
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// 在这定义每隔一段时间执行的操作
			mBtnVerify.setClickable(false);
			// Clickability is turned off again on every tick, so the button stays locked for the
			// whole countdown.
			mBtnVerify.setText("请等待" + millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			// 在这定义所有操作都结束后要作的操作
			mBtnVerify.setClickable(true);
			// onFinish reads resources through getActivity(), which needs the fragment to be
			// attached; cancelling in onDestroyView keeps it from running after that.
			mBtnVerify.setBackgroundColor(getActivity().getResources().getColor(R.color.login_bt_bg));
			mBtnVerify.setTextColor(android.graphics.Color.BLACK);
			mBtnVerify.setText("获取验证码");
		}
	}

	private TextWatcher mCodeWatch = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			mCode = s.toString();
		}
	};

	private TextWatcher mPassWatch = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			mPass = s.toString();
		}
	};
}
