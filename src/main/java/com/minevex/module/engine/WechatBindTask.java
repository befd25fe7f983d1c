/*
 * Runs a WeChat account binding in the background. It first checks that the WeChat app is
 * installed and supports the API, and if not it shows a toast. Otherwise it clears any stored
 * WeChat authorization and starts a fresh third-party login through ShareManager. When the
 * listener receives the user-info result, it posts the user id, nickname and icon to the bind
 * endpoint. On a reply with ret 0 it saves the reply locally, broadcasts user-info and log-in
 * events, and reports to the handler. The context must be an Activity, because several paths cast
 * it to run toasts on the UI thread.
 */
package com.minevex.module.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.ThirdPartyUserInfo;
import com.minevex.util.FileUtils;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.view.manager.ShareManager;
import com.mitanor.coolplay.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台微信绑定
 * 
 */
public class WechatBindTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Must be an Activity: the not-installed, error and no-network paths cast it to call
	 * runOnUiThread.
	 */
	private Context context;
	/**
	 * Receives the outcome message only on the ret 0 path: what is 0 when saving succeeds, or 2
	 * when the reply lacks data.user.
	 */
	private Handler handler;
	/**
	 * Platform code passed to post, either "WECHAT" or "WEIBO"; if the platform name matches
	 * neither, it keeps its previous value, which is null on the first run.
	 */
	private String name;
	private Platform platForm;
	private boolean type;

	public WechatBindTask(Handler handler,Context context) {

		this.handler = handler;
		this.context = context;

	}

	@Override
	protected Void doInBackground(Void... params) {
		// doInBackground runs on a worker thread, so the toast in the else branch is posted
		// through runOnUiThread instead of being shown directly.
		boolean bo = isWXAppInstalledAndSupported(context);
		if (bo) {

			// The boolean result is not used; binding continues later, inside
			// mPlatformActionListener.
			doThirdPartyLogin("Wechat");

		} else {
			((Activity) context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(context, "您没有安装微信，请安装", Toast.LENGTH_SHORT).show();
				}
			});

		}

		return null;
	}

	/**
	 * 判断微信App是否已经安装并支持API
	 * 
	 * @param context
	 *            上下文环境
	 * @return
	 */
	private boolean isWXAppInstalledAndSupported(Context context) {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

		// Both checks must pass, so an installed WeChat that does not support the API is treated
		// the same as a missing one.
		boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();

		return sIsWXAppInstalledAndSupported;
	}

	/**
	 * 微信第三方登录，始终返回true
	 */
	public boolean doThirdPartyLogin(String platName) {
		ThirdPartyUserInfo thirdInfo = null;
		Log.d("hehe", "thirdInfo-----" + thirdInfo);
		if (thirdInfo == null) {
			Platform plat = ShareSDK.getPlatform(platName);
			// A still-valid earlier authorization is removed, so the user must authorize again
			// instead of the stored account being reused.
			if (plat.isValid()) {
				Log.d("hehe", "移除微信授权");
				Log.d("THT", "移除微信授权");
				plat.removeAccount();

			}
			Log.d("hehe", "plat-----" + plat);

			// Clearing cookies on authorize and deleting the SDK cache keeps an earlier login
			// session out of the new authorization.
			ShareSDK.removeCookieOnAuthorize(true);
			ShareSDK.deleteCache();
			ShareManager.getGlobalInstance().loginThirdParty(plat, mPlatformActionListener);
			 
		}
		return true;
	}

	/**
	 * onError shows a failure toast and onCancel only logs. onComplete binds only when the action
	 * is ACTION_USER_INFOR and the platform has a PlatformDb.
	 */
	private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {

		@Override
		public void onError(Platform platform, int arg1, Throwable arg2) {
			((Activity) context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(context, "微信登录失败", Toast.LENGTH_LONG).show();
				}
			});
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			Log.i("hehe", "PlatformAction onComplete : " + action);
			Log.d("hehe", "正在收集信息");
			Log.d("hehe", res.toString());
			// Other completed actions are ignored, so binding starts only once the user profile
			// (id, name, icon) is available.
			if (action == Platform.ACTION_USER_INFOR) {

				PlatformDb db = platform.getDb();
				if (db != null) {
					Log.d("hehe", "userid : " + db.getUserId());
					Log.d("hehe", "username : " + db.getUserName());
					Log.d("hehe", "icon : " + db.getUserIcon());
					Log.d("hehe", "platform : " + platform.getName());

					if (platform.getName().equals("Wechat")) {
						name = "WECHAT";

					}
					if (platform.getName().equals("SinaWeibo")) {
						name = "WEIBO";

					}
					platForm = platform;
					type = true;

					// The platform code is only logged inside post; the JSON that is sent carries
					// the id, nickname and avatar URL.
					post(db.getUserId(), db.getUserName(), db.getUserIcon(), name);
				}
			}
		}

		@Override
		public void onCancel(Platform platform, int arg1) {
			Log.i("hjiang", "PlatformAction onCancel : " + arg1);
		}

	};

	/**
	 * 根据平台名称获取第三方对应用户信息
	 * 
	 * @param platName
	 * @return
	 */
	private ThirdPartyUserInfo getThirdPartyUserInfo(String platName) {

		// Returns null at the first failed step (empty name, no platform, no PlatformDb, empty
		// user id); otherwise it copies the stored id, name, token and icon.
		ThirdPartyUserInfo info = null;

		if (StringUtils.isEmpty(platName))
			return info;

		Platform plat = ShareSDK.getPlatform(platName);

		if (null == plat)
			return info;

		PlatformDb db = plat.getDb();

		if (null == db)
			return info;

		String userID = db.getUserId();

		if (StringUtils.isEmpty(userID))
			return info;

		info = new ThirdPartyUserInfo();
		info.platName = platName;
		info.userId = userID;
		info.userName = db.getUserName();
		info.token = db.getToken();
		info.iconUrl = db.getUserIcon();

		return info;

	}

	private void post(String id, String nickname, String avatarUrl, String platname) {
		Log.d("hehe", "id" + id);
		Log.d("hehe", "nickname" + nickname);
		Log.d("hehe", "avatarUrl" + avatarUrl);
		Log.d("hehe", "platname" + platname);

		Log.d("TBT", "微信授权完成，后台绑定中\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
		Message message = new Message();

		JSONObject paramJson = new JSONObject();
		// If a put throws, the exception is printed and the request is still sent with the keys
		// added up to that point.
		try {
			paramJson.put("serialNo", id);
			paramJson.put("nickname", nickname);
			paramJson.put("avatarUrl", avatarUrl);
		} catch (Exception e) {

			e.printStackTrace();
		}
		// UrlUtil builds the bind URL from the parameter JSON; NetUtil then makes the call
		// synchronously on this thread.
		String url = UrlUtil.getBindWechat(paramJson);
		String orginal = NetUtil.postFromServer("", url);
		Log.d("TBT", "后台绑定结束\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026" + orginal);
		// An empty reply is treated as no network, and the no-network string resource is shown as
		// a toast on the UI thread.
		if (StringUtils.isEmpty(orginal)) {
			message.what = 1;
			((Activity) context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
				}
			});

		} else {
			ResultObject result = GsonBuilder.buildObject(orginal);

			// ret 0 means the bind succeeded and ret 5000 means this account already has WeChat
			// bound; any other ret, or a reply that does not parse, gives no feedback.
			if (result != null && result.ret == 0) {// 绑定成功
				message.what = 0;
				Log.d("TBT", "本地数据清理开始\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");

				String FILE_USER_INFO = "userinfo.txt";
				String FILE_USER = "user.txt";
				try {
					// If data or data.user is missing, the JSONException skips both file writes
					// and both broadcasts, and the handler gets what 2.
					JSONObject json = new JSONObject(orginal);
					JSONObject jsonData = json.getJSONObject("data");
					String user = jsonData.getString("user");

					// userinfo.txt holds the whole reply and user.txt holds only the data.user
					// string, both in the app's internal storage.
					FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, orginal);
					FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);
					// 保存数据成功后，发送用户信息更新广播
					Intent userInfoIntent = new Intent();
					userInfoIntent.setAction(Cast.CAST_USER_INFO_UPDATE);
					context.sendBroadcast(userInfoIntent);

					Intent loginIntent = new Intent();
					loginIntent.setAction(Cast.CAST_LOG_IN);
					context.sendBroadcast(loginIntent);

				} catch (JSONException e) {
					message.what = 2;
					e.printStackTrace();
				}
				// The message is sent after the broadcasts on success, or after the JSON failure;
				// the ret 5000 branch never reaches this line.
				handler.sendMessage(message);
				Log.d("TBT", "本地数据清理结束\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");

			} else if (result != null && result.ret == 5000) {
				ToastUtil.buildToastNoIcon(context, "当前账户已经绑定微信");

			}

		}

	}

}
