/*
 * Unlinks either the phone number or the WeChat account from the current user on a background
 * thread. The integer passed to execute chooses which. Each path posts an identifier read from
 * UserInfoUtil to a URL built by UrlUtil and parses the reply. On success it rewrites the cached
 * user files, sends two broadcasts and shows a toast. Every toast goes through runOnUiThread, so
 * the context given to the constructor must be an Activity, or the cast fails.
 */
package com.minevex.module.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.ResultObject;
import com.minevex.util.FileUtils;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.util.UserInfoUtil;
import com.mitanor.coolplay.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UnBindTask extends AsyncTask<Integer, Void, Void> {

	public Context context;
	/**
	 * Command codes compared against the first execute argument: 0 selects the phone path and 1
	 * the WeChat path.
	 */
	public static int unbind_phone = 0;
	public static int unbind_wechat = 1;
	
	public UnBindTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(Integer... params) {

		// Callers must pass at least one Integer, or params[0] throws; any value other than the
		// two codes runs neither path.
		int cmd = params[0];

		if (cmd == unbind_phone) {
			unbindPhone();
		}
		
		if (cmd == unbind_wechat) {
			unbindWechat();
		}
		return null;
	}

	/**
	 * 解绑微信
	 */
	private void unbindWechat() {
		// The serial number becomes the "serialNo" field of the JSON that UrlUtil turns into the
		// request URL; the POST itself is sent with an empty body string.
		String userSerialNo = UserInfoUtil.getInstance().GetUserSerialNoStr();
		
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("serialNo", userSerialNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String url = UrlUtil.getUnbindWechat(paramJson);
		String orginal = NetUtil.postFromServer("", url);
		// An empty reply is treated as no network and only shows the no-network toast.
		if (StringUtils.isEmpty(orginal)) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
				}
				
			});
		} else {
			ResultObject result = GsonBuilder.buildObject(orginal);
			// ret 0 means success and ret 5000 shows a failure toast; any other ret, or a reply
			// GsonBuilder returns null for, shows nothing.
			if (result != null && result.ret == 0) {
				Log.d("TBT", "本地数据清理开始……………………");
				String FILE_USER_INFO = "userinfo.txt";
				String FILE_USER = "user.txt";
				try {
					// The full reply is stored in userinfo.txt and only data.user in user.txt. If
					// either key is missing, getJSONObject or getString throws before any file is
					// written, so neither broadcast nor the toast happens.
					JSONObject resultJson = new JSONObject(orginal);
					String user = resultJson.getJSONObject("data").getString("user");
					FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, orginal);
					FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);
					
					// 通知用户信息更新
					Intent userInfoIntent = new Intent();
					userInfoIntent.setAction(Cast.CAST_USER_INFO_UPDATE);
					// Both broadcasts go out only after both file writes have returned.
					context.sendBroadcast(userInfoIntent);
					
					// 通知界面大更新
					Intent unbindIntent = new Intent();
					unbindIntent.setAction(Cast.CAST_UPDATE);
					context.sendBroadcast(unbindIntent);
					
					((Activity) context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							ToastUtil.buildToastNoIcon(context, "解绑微信成功^_^");
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				Log.d("TBT", "本地数据清理结束……………………");

			} else if (result != null && result.ret == 5000) {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.buildToast(context, "解绑微信失败");
					}
				});
			}
		}
	}

	/**
	 * 解绑手机号
	 */
	private void unbindPhone() {
		String userPhone = UserInfoUtil.getInstance().GetUserPhoneStr();
		
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("mobile", userPhone);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Same flow as the WeChat path, keyed on the "mobile" field and a different URL.
		String url = UrlUtil.getUnbindphone(paramJson);
		String orginal = NetUtil.postFromServer("", url);
		if (StringUtils.isEmpty(orginal)) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
				}
				
			});
		} else {
			ResultObject result = GsonBuilder.buildObject(orginal);
			if (result != null && result.ret == 0) {
				
				Log.d("TBT", "本地数据清理开始……………………");
				
				// Reset before the reply is parsed, so it stays false even when the JSON handling
				// below throws.
				PFUtils.setPrefBoolean(context, "is_psw_set", false);// 恢复密码设置
				
				String FILE_USER_INFO = "userinfo.txt";
				String FILE_USER = "user.txt";
				try {
					JSONObject resultJson = new JSONObject(orginal);
					String user = resultJson.getJSONObject("data").getString("user");
					FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, orginal);
					FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);
					
					// 通知用户信息更新
					Intent userInfoIntent = new Intent();
					userInfoIntent.setAction(Cast.CAST_USER_INFO_UPDATE);
					context.sendBroadcast(userInfoIntent);
					
					// 通知界面大更新
					Intent unbindIntent = new Intent();
					unbindIntent.setAction(Cast.CAST_UPDATE);
					context.sendBroadcast(unbindIntent);
					
					((Activity) context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							ToastUtil.buildToastNoIcon(context, "解绑手机号成功^_^");

						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				Log.d("TBT", "本地数据清理结束……………………");
			} else if (result != null && result.ret == 5000) {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.buildToast(context, "解绑手机号失败");
					}
				});
			}
		}
	}
	
	
}
