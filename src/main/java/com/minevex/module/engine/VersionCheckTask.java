/*
 * Checks the server for a newer app version on a background thread. Depending on the reply it
 * shows a forced or optional update dialog, or goes straight to validating the stored login token.
 * The dialog title and message come from the server reply and are kept in fields that the dialogs
 * read later on the UI thread. Choosing to download fetches an APK and opens the installer only
 * when the APK's package name and signatures match the installed app. Each path that continues
 * into the app calls mainLogic, which queues a token check that updates the "is_login" preference.
 */
package com.minevex.module.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.Version;
import com.minevex.util.FileUtils;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.util.UserInfoUtil;
import com.minevex.util.VersionUtil;
import com.mitanor.base.network.http.DefaultRetryPolicy;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.http.HttpManager;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Arrays;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckTask extends AsyncTask<Void, Void, Void> {
	
	private String TAG = this.getClass().getSimpleName();
	
	/**
	 * Each instance holds its own context, assigned in the constructor.
	 */
	private Context context;

	/**
	 * Written by the token response listener and read right after; it keeps its previous value
	 * when a response lacks "status".
	 */
	private String status;
	/**
	 * Holds whichever update dialog was built last, so the button listeners can dismiss it.
	 */
	private AlertDialog shortCut_dialog;
	private String title = "新版本更新";
	private String content = "潮玩\t 新版本更新";

	public VersionCheckTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		// Runs on the background thread, so the blocking network call stays off the UI thread
		// while dialogs and toasts are posted to it.
		checkNewVersion(null, 0, 0);

		return null;
	}


	public void checkNewVersion(Handler handler, int successTag, int failureTag) {
		
		Log.d(TAG, "新版本请求");
		
		String url = UrlUtil.getVer();
		// An empty reply and a reply whose ret is not 0 both end in the no-network toast and
		// return without calling mainLogic.
		String orginal = NetUtil.getFromServer(url);
		
		if (StringUtils.isEmpty(orginal)) {
			if (context != null) {
				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ToastUtil.buildToast(context, context.getResources()
								.getString(R.string.def_no_network));

					}
				});
			}
		} else {
			
			ResultObject result = GsonBuilder.buildObject(orginal);
			
			
			if (result != null && result.ret == 0) {

				Gson gson = new Gson();
				Version version = gson.fromJson(result.data.toString(),
						Version.class);
				
				try {
					
					title = version.androidTitle;
					// Falls back to the default title when the server value is empty, the literal
					// text "null", or only whitespace. For example, "  " trims to length 0 and
					// yields the default. The content below follows the same rule.
					if (StringUtils.isEmpty(title) || "null".equals(title) || title.trim().length() == 0) {
						title = "新版本更新";
					}
					content = version.androidContent;
					if (StringUtils.isEmpty(content) || "null".equals(content) || content.trim().length() == 0) {
						content = "潮玩\t 新版本更新";
					}
					
					PackageInfo packageInfo = context
							.getApplicationContext()
							.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0);

					// 当前应用的版本名称
					String localVersion = packageInfo.versionName;
					String versionOnServer = version.androidVersion;

					// The forced dialog is shown only when this comparison is true and the server
					// also sets androidForceUpdate; otherwise the optional comparison below
					// decides.
					boolean isForceUpdate = VersionUtil.compare(versionOnServer,
							localVersion);
					if (isForceUpdate && version.androidForceUpdate) {
						// 强制升级对话框
						showForceUpdate();
					} else {
						if (versionOnServer != null) {
							// A true result shows the optional dialog, whose buttons then call
							// mainLogic; a false result calls mainLogic directly from this
							// background thread.
							boolean isUpdate = VersionUtil.compareVersion(context,
									versionOnServer, localVersion);
							if (isUpdate) {
								Logger.d("版本更新____Downing……");
								showTipUpdate(versionOnServer);
							} else {
								PFUtils.getPrefBoolean(
										context, "is_intro", false);
								Logger.d("进入主页");
								mainLogic();
							}
						} else {
							Logger.d("进入主页");
							mainLogic();
						}
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					Logger.d("游客身份登录");
					mainLogic();
				}
				
			} else {
				if (context != null) {
					((Activity) context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							ToastUtil.buildToast(context, context.getResources()
									.getString(R.string.def_no_network));

						}
					});
				}
			}
				
		}
		
	}
	
	/**
	 * 提示版本更新
	 */
	private void showTipUpdate(final String versionOnServer) {

		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);
				builder.setTitle(title)
						.setMessage(content)
						.setPositiveButton("果断下载",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Logger.d("版本下载中…………………………………………");

										// shortCut_dialog is assigned before show is called, so it
										// is already set when a button is clicked.
										shortCut_dialog.dismiss();

										downNewApp();
										
										mainLogic();

									}
								})
						.setNegativeButton("下次再说",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										Logger.d("不更新");

										// Stores the declined server version under the
										// "temp_version" preference before continuing.
										PFUtils.setPrefString(
												context,
												"temp_version",
												versionOnServer);

										shortCut_dialog.dismiss();

										Logger.d("进入主页");

										mainLogic();
									}
								});
				// The dialog cannot be cancelled, so mainLogic is reached only through one of its
				// buttons.
				builder.setCancelable(false);
				shortCut_dialog = builder.create();
				shortCut_dialog.show();
			}
		});

	}

	/**
	 * 强制升级
	 */
	private void showForceUpdate() {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);
				builder.setTitle(title)
						.setMessage(content)
						.setPositiveButton("果断下载",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Logger.d("版本下载中…………………………………………");

										ToastUtil.buildToastNoIcon(context, "新版本后台下载中……");

										if (shortCut_dialog != null) {
											if (shortCut_dialog.isShowing()) {
												shortCut_dialog.dismiss();
											}
										}
									
										downNewApp();

										mainLogic();

									}
								});
				// The forced dialog has only the download button and cannot be cancelled, so
				// downloading is the only way forward.
				builder.setCancelable(false);
				shortCut_dialog = builder.create();
				shortCut_dialog.show();
			}
		});
	}

	public void downNewApp() {
		Logger.d("下载新版本apk");
		
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "minevex.apk";
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.download("http://downloads.example/download/app.apk", path,
				new AjaxCallBack<File>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						t.printStackTrace();
						ToastUtil.buildToast(context, "下载最新APP失败");
					}

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
						int process = (int) ((current * 100) / count + 0.5); // 四舍五入计算
						Logger.d("下载进度:" + process + "%");

					}

					@Override
					public void onSuccess(File f) {
						super.onSuccess(f);
						// Installation starts only after a successful download; onFailure shows a
						// toast and never reaches installNewApp.
						installNewApp(f);
					}
				});
	}

	public void installNewApp(File f) {
		// A downloaded file that fails the package check is deleted and reported as a failed
		// download instead of being opened.
		if (!matchesInstalledPackage(f)) {
			f.delete();
			ToastUtil.buildToast(context, "下载最新APP失败");
			return;
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(f),
				"application/vnd.android.package-archive"); // 打开apk文件
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		context.startActivity(intent);

	}

	private boolean matchesInstalledPackage(File f) {
		try {
			PackageManager pm = context.getPackageManager();
			// Reads the archive's package name and signatures without installing it; a null result
			// means the file could not be parsed as a package.
			PackageInfo archive = pm.getPackageArchiveInfo(f.getAbsolutePath(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the two signature arrays element by element in order. The
			// archive passes only with the same package name and an identical signature list as
			// the running app. A missing installed package returns false through the catch.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	
	private void mainLogic() {
		// Uses the token stored in UserInfoUtil; the outcome arrives later in the listeners of
		// checkToken.
		checkToken(UserInfoUtil.getInstance().GetUserToken());
	}
	
	public void checkToken(String userToken) {
		
		String token = userToken;
		String url = UrlUtil.ValidToken(token);

		JsonObjectRequest tokenRequest = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {

						try {
							// A reply without "status" logs the exception and leaves status
							// unchanged. On the first call it is still null, which takes the
							// logged-out branch.
							status = json.getString("status");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Only the exact string "SUCCESS" marks the user logged in. Anything else
						// sets "is_login" to false and clears local data through
						// FileUtils.clearLocalData.
						if ("SUCCESS".equals(status)) {
							PFUtils.setPrefBoolean(context, "is_login", true);

						} else {
							PFUtils.setPrefBoolean(context, "is_login", false);

							FileUtils.clearLocalData(context);

							PFUtils.getPrefBoolean(context, "is_intro", false);
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// A failed request shows the no-network toast and leaves the login
						// preference unchanged.
						ToastUtil.buildToast(context, context.getResources()
								.getString(R.string.def_no_network));
					}
				});

		tokenRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
		// The request is handed to the shared HttpManager instance, and status is set only inside
		// the response listener when the reply is delivered.
		HttpManager.getGlobalInstance().addRequest(tokenRequest);
	}


}
