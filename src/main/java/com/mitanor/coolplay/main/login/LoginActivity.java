/*
 * Serves as the login entry screen, which offers two third-party logins through ShareSDK and links
 * to registration and account login. doThirdPartyLogin first looks for a stored platform user id
 * and starts authorization through ShareManager only when none exists. When the user-info action
 * completes, mPlatformActionListener maps the platform to a source name, saves the platform in
 * static fields, posts id, name and icon to the third-party login URL, and reports THIRDPARTY_AUTH
 * to this activity's own listeners on the main thread. The server's reply is written to two
 * internal files. The activity also listens to UserManager and closes on any action it reports.
 * Static regex checks for nickname, password and phone number are included.
 */
package com.mitanor.coolplay.main.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.minevex.util.ToastUtil;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.ThirtyUserInfo;
import com.mitanor.coolplay.main.ShareManager;
import com.mitanor.coolplay.main.user.UserManager;
import com.mitanor.coolplay.util.FileUtils;
import com.mitanor.coolplay.util.StringUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener, UserManager.OnUserActionListener {

	/**
	 * Caches the result of the latest isWXAppInstalledAndSupported call.
	 */
	private boolean sIsWXAppInstalledAndSupported;
	private ThirtyUserInfo mUserInfo;
	/**
	 * These listeners belong to this activity and are separate from UserManager's; they are filled
	 * through addListener and notified by dispatchActionResult.
	 */
	private List<OnUserActionListener> mListeners = new ArrayList<OnUserActionListener>();

	/**
	 * Result codes passed to listeners; the callbacks shown here pass only CODE_SUCCESS or
	 * CODE_FAILED.
	 */
	public static final int CODE_NETWORK_ERROR = -1;
	public static final int CODE_FAILED = 0;
	public static final int CODE_SUCCESS = 1;

	/**
	 * Bound to the main looper, so onComplete can hand the success dispatch over to the main
	 * thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Static, so every instance shares the last authorized platform and the flag that onComplete
	 * sets to true.
	 */
	public static Platform platForm;
	public static boolean type = false;

	private ProgressDialog dialog;

	private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
		@Override
		public void onCancel(Platform platform, int action) {
			Log.i("hjiang", "PlatformAction onCancel : " + action);
		}

		@Override
		public void onComplete(Platform platform, int action, final HashMap<String, Object> res) {
			Log.i("hehe", "PlatformAction onComplete : " + action);
			Log.d("hehe", "正在收集信息");
			Log.d("hehe", res.toString());
			// Only the user-info action is handled; any other completed action is logged and then
			// dropped.
			if (action == Platform.ACTION_USER_INFOR) {
				PlatformDb db = platform.getDb();
				if (db != null) {

					Log.d("hehe", "userid : " + db.getUserId());
					Log.d("hehe", "username : " + db.getUserName());
					Log.d("hehe", "icon : " + db.getUserIcon());
					Log.d("hehe", "platform : " + platform.getName());

					// "Wechat" maps to "WECHAT" and "SinaWeibo" maps to "WEIBO"; any other name
					// leaves name at its previous value, which is null the first time.
					if (platform.getName().equals("Wechat")) {
						name = "WECHAT";
					}
					if (platform.getName().equals("SinaWeibo")) {
						name = "WEIBO";
					}
					platForm = platform;
					type = true;
					// The post runs on its own and the success dispatch is queued right away, so
					// listeners hear of success before the server has answered.
					post(db.getUserId(), db.getUserName(), db.getUserIcon(), name);
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							dispatchActionResult(UserManager.Action.THIRDPARTY_AUTH, CODE_SUCCESS);
						}
					});
				}
			}
		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			// Unlike onComplete, the failure is dispatched directly on the thread that called
			// back.
			dispatchActionResult(UserManager.Action.THIRDPARTY_AUTH, CODE_FAILED);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);

		// The SDK is set up before the click handlers call ShareSDK.getPlatform.
		ShareSDK.initSDK(this);

		initView();
		initDialog();

		// Registering here pairs with removeListener in onDestroy; any UserManager action then
		// closes this screen through onUserAction.
		UserManager.getGlobalInstance().addListener(this);
	}

	private void initView() {
	}

	private void initDialog() {
		dialog = new ProgressDialog(LoginActivity.this);
		dialog.setCancelable(false);
		dialog.setMessage("loading...");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UserManager.getGlobalInstance().removeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_via_wechat:
			// Only the first login button checks that the app is installed and supports the API;
			// the second starts authorization without any check.
			if (isWXAppInstalledAndSupported(this.getApplicationContext())) {
				doThirdPartyLogin("Wechat");
			} else {
				ToastUtil.buildToast(this.getApplicationContext(), "您没有安装微信，请安装");
			}
			break;

		case R.id.btn_login_via_weibo:
			doThirdPartyLogin("SinaWeibo");
			break;
		case R.id.btn_register:
			startActivity(new Intent(this, RegisteActivity.class));
			break;
		case R.id.btn_login:
			startActivity(new Intent(this, UserLoginActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onUserAction(UserManager.Action action, int resultCode) {
		// The screen closes on every action and every result code, whether the login succeeded or
		// failed.
		finish();
	}

	/**
	 * Returns false when authorization was started and true when stored platform info already
	 * exists, in which case only a toast is shown.
	 */
	public boolean doThirdPartyLogin(String platName) {
		// 已有第三方登录信息时不再发起授权
		boolean ret = false;
		ThirdPartyUserInfo thirdInfo = getThirdPartyUserInfo(platName);
		Log.d("hehe", "thirdInfo-----" + thirdInfo);
		if (thirdInfo == null) {
			Platform plat = ShareSDK.getPlatform(platName);
			Log.d("hehe", "plat-----" + plat);
			ShareManager.getGlobalInstance().loginThirdParty(plat, mPlatformActionListener);
			Log.d("hehe", "false");
		} else {
			Toast.makeText(this, "Login非法页面", Toast.LENGTH_SHORT).show();
			ret = true;
		}

		return ret;
	}

	private String name;

	/**
	 * Returns null for an empty name, an unknown platform, a missing PlatformDb or an empty user
	 * id; otherwise it copies id, name, token and icon from the stored db.
	 */
	public ThirdPartyUserInfo getThirdPartyUserInfo(String platName) {
		ThirdPartyUserInfo info = null;
		if (!StringUtils.isEmpty(platName)) {
			Platform plat = ShareSDK.getPlatform(platName);
			if (plat != null) {
				PlatformDb db = plat.getDb();
				if (db != null) {
					// 判断用户是否登录
					String userID = db.getUserId();
					if (!StringUtils.isEmpty(userID)) {
						info = new ThirdPartyUserInfo();
						info.platName = platName;
						info.userId = userID;
						info.userName = db.getUserName();
						info.token = db.getToken();
						info.iconUrl = db.getUserIcon();
					}
				}
			}
		}
		return info;
	}

	// 4-16位汉字、数字、字母
	public static boolean verifyNicknameValidity(String nickname) {
		boolean valid = false;
		String regex = "";
		if (StringUtils.isEmpty(nickname)) {
			valid = false;
		} else {
			// matches() must cover the whole string, so "ab12" passes, "abc" is too short and
			// "ab_1" fails on the underscore; the Chinese range is U+4E00 to U+9FA5.
			regex = "([a-z]|[A-Z]|[0-9]|[\\u4e00-\\u9fa5]){4,16}";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(nickname);
			valid = matcher.matches();
		}

		return valid;
	}

	// 8-16位汉字、数字、字母
	public static boolean verifyPasswordValidity(String password) {
		boolean valid = false;
		String regex = "";
		if (StringUtils.isEmpty(password)) {
			valid = false;
		} else {
			// Same character set as the nickname check but 8 to 16 characters, so "abcd1234"
			// passes and "abc123" fails.
			regex = "([a-z]|[A-Z]|[0-9]|[\\u4e00-\\u9fa5]){8,16}";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(password);
			valid = matcher.matches();
		}

		return valid;
	}

	// 手机号码格式校验
	public static boolean verifyPhonenumValidity(String phonenum) {
		boolean valid = false;
		String regex = "";
		if (StringUtils.isEmpty(phonenum)) {
			valid = false;
		} else {
			// Eleven digits whose prefix is 13x, 15x other than 154, 18x or 147, followed by eight
			// digits; "13812345678" matches and "15412345678" does not.
			regex = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(147))\\d{8}$";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(phonenum);
			valid = matcher.matches();
		}

		return valid;
	}

	private void dispatchActionResult(UserManager.Action action, int resultCode) {
		// Listeners are called in the order they registered.
		for (OnUserActionListener listener : this.mListeners) {
			listener.onUserAction(action, resultCode);
		}
	}

	public interface OnUserActionListener {

		void onUserAction(UserManager.Action action, int resultCode);
	}

	public void addListener(OnUserActionListener listener) {
		// Null listeners and repeated registrations are ignored, so each listener is called once
		// per dispatch.
		if (listener != null && !this.mListeners.contains(listener)) {
			this.mListeners.add(listener);
		}
	}

	public void removeListener(OnUserActionListener listener) {
		if (listener != null) {
			this.mListeners.remove(listener);
		}
	}

	public static class ThirdPartyUserInfo {
		public String platName;
		public String userId;
		public String userName;
		public String token;
		public String iconUrl;
	}

	/**
	 * Names of the internal files that post writes after a parsed login reply.
	 */
	private static final String FILE_USER = "user.txt";
	private static final String FILE_USER_INFO = "userinfo.txt";

	/**
	 * Sends the platform user id as serialNo and the platform name as userSource, then stores the
	 * reply without notifying anyone.
	 */
	private void post(String id, String nickname, String avatarUrl, String platname) {
		Log.d("hehe", "id" + id);
		Log.d("hehe", "nickname" + nickname);
		Log.d("hehe", "avatarUrl" + avatarUrl);
		Log.d("hehe", "platname" + platname);

		String url = UrlUtil.ThirtyLogin();
		Log.d("hehe", url);
		Map<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		JSONObject jsonR = new JSONObject();
		try {
			json.put("timestamp", "1433092231000");
			json.put("sign", "YOUR_SIGN_KEY");
			json.put("session_token", "");
			jsonR.put("serialNo", id);
			jsonR.put("nickname", nickname);
			jsonR.put("avatarUrl", avatarUrl);
			jsonR.put("userSource", platname);
		} catch (JSONException e) {
			Log.d("hehe", "LoginActivity" + e.toString());
			e.printStackTrace();
		}
		params.put("request", jsonR.toString());
		params.put("signature", json.toString());
		Log.d("hehe", "jsonR" + params.toString());
		// 1 = POST
		CornStringRequest jsonRequest = new CornStringRequest(1, url, params,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.d("hehe", "调取成功" + response);
					try {
						JSONObject userJson = new JSONObject(response);
						// getJSONObject and getString throw when "data" or "user" is missing, and
						// the return then skips both file writes.
						JSONObject data = userJson.getJSONObject("data");
						user = data.getString("user");
						Log.d("hehe", "user" + user);
					} catch (JSONException e) {
						Log.d("hehe", "UserLogin------" + e.toString());
						e.printStackTrace();
						return;
					}
					// The whole reply body goes to userinfo.txt and only the "user" value goes to
					// user.txt.
					FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, response);
					FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);

				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Log.d("hehe", "调取失败");

				}
			});
		HttpManager.getGlobalInstance().addRequest(jsonRequest);
	}

	/**
	 * Holds the "user" value from the latest parsed reply, ready for the second file write.
	 */
	private String user;

	@Override
	public void onBackPressed() {
		// Overridden so that back simply finishes this activity.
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

	private boolean isWXAppInstalledAndSupported(Context context) {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
		// Both conditions have to hold; the result is also stored in
		// sIsWXAppInstalledAndSupported.
		sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();

		return sIsWXAppInstalledAndSupported;
	}
}
