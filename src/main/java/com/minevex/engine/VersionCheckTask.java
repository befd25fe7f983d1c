/*
 * Checks for an app update, then validates the user's login token. On the AsyncTask background
 * thread, checkNewVersion fetches version data and fills the shared title and content fields. It
 * then compares the server androidVersion with the installed versionName and posts either a forced
 * or an optional update dialog to the UI thread, or goes straight to mainLogic when no update
 * applies. Choosing download saves the APK to external storage and, after a signature match
 * against the installed package, opens the system installer. The dialog buttons and the no-update
 * paths end in checkToken, which queues a request and records is_login from the response status.
 */
package com.minevex.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.minevex.domain.ResultObject;
import com.minevex.domain.Version;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.VersionUtil;
import com.mitanor.base.network.http.DefaultRetryPolicy;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.GetUserInfo;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.util.FileUtils;
import com.mitanor.coolplay.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context given to the constructor is cast to Activity for every hop back to the UI thread, so
 * it must be an Activity.
 */
public class VersionCheckTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Each instance holds its own context, assigned in the constructor.
	 */
	private Context context;
	/**
	 * Holds the dialog most recently built by either show method, so the optional dialog's
	 * negative button can dismiss it.
	 */
	private AlertDialog shortCut_dialog;
	private String TAG = getClass().getSimpleName();
	private Handler mHandler;
	/**
	 * title and content start with fallback text and are overwritten by checkNewVersion before
	 * either dialog reads them.
	 */
	private String title;
	/**
	 * Written by the response listener in checkToken and compared there against SUCCESS.
	 */
	private String status;
	private String content;

	public VersionCheckTask(Context context) {
		this.context = context;
		// new Handler() binds to the constructing thread's Looper and throws if that thread has
		// none, so the task should be constructed on the main thread.
		mHandler = new Handler();
		title = "新版本更新";
		content = "潮玩	 新版本更新";
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// All network I/O happens here on the background thread, and UI work is posted back
		// through runOnUiThread.
		checkNewVersion(null, 0, 0);
		return null;
	}

	/*
	 * Version update
	 */
	public void checkNewVersion(Handler handler, int successTag, int failureTag) {
		Log.d(TAG, "新版本请求");
		String url = UrlUtil.getVer();
		// This is a blocking fetch. An empty result is treated as a network failure: only a toast
		// is shown, and the flow stops without reaching mainLogic.
		String orginal = NetUtil.getFromServer(url);
		// service error
		if (StringUtils.isEmpty(orginal)) {
			if (context != null) {
				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ToastUtil.buildToast(
								context,
								context.getResources().getString(
										R.string.def_no_network));
					}
				});
			}
		} else {
			ResultObject result = GsonBuilder.buildObject(orginal);
			// Success needs a non-null ResultObject with ret 0. Any other ret, or a body that
			// GsonBuilder cannot turn into a ResultObject, gets the same no-network toast.
			if (result != null && result.ret == 0) {
				Gson gson = new Gson();
				Version version = gson.fromJson(result.data.toString(),
						Version.class);

				try {
					// Get remote server to be updated log information
					title = version.androidTitle;
					// The title falls back to the default when it is empty, blank, or the literal
					// text null. The content check below follows the same rule.
					if (StringUtils.isEmpty(title) || "null".equals(title)
							|| title.trim().length() == 0) {
						title = "新版本更新";
					}
					content = version.androidContent;

					if (StringUtils.isEmpty(content) || "null".equals(content)
							|| content.trim().length() == 0) {
						content = "潮玩	 新版本更新";
					}
					// Get a client version number
					PackageInfo packageInfo = context.getApplicationContext()
							.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0);
					// The installed versionName is the string compared against the server's
					// androidVersion in both comparisons below.
					String localVersion = packageInfo.versionName;

					// Get the server version number
					String versionOnServer = version.androidVersion;

					// Determine if the force update version
					if (VersionUtil.compare(versionOnServer, localVersion)
							&& version.androidForceUpdate) {
						// The forced path needs both VersionUtil.compare to pass and
						// androidForceUpdate to be true. Otherwise a non-null server version goes
						// on to the optional check.
						showForceUpdate(); // Forced update
					} else if (versionOnServer!= null) {
						// Version longer than local version, is prompted to update
						boolean isUpdate = VersionUtil.compareVersion(context,
								versionOnServer, localVersion);
						// Shows the optional dialog when compareVersion reports a newer version;
						// otherwise continues straight to token validation.
						if (isUpdate) {
							Logger.d("版本更新____Downing……");
							showTipUpdate(versionOnServer);
						} else {
							// Read the guide page flag (result is not used)
							PFUtils.getPrefBoolean(context,
									"is_intro", false);
							Logger.d("进入主页");
							mainLogic();
						}
					} else {
						Logger.d("进入主页");
						mainLogic();
					}
				} catch (PackageManager.NameNotFoundException e) {
					// If the package lookup fails, the update check is abandoned but token
					// validation still runs.
					e.printStackTrace();
					Logger.d("游客身份登录");
					mainLogic();
				}
			}  else {
				if (context != null) {
					((Activity) context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							ToastUtil.buildToast(
									context,
									context.getResources().getString(
											R.string.def_no_network));
						}
					});
				}
			}
		}
	}

	/**
	 * Posts a non-cancelable dialog, so back or an outside touch cannot close it. Both buttons end
	 * it, and both go on to mainLogic.
	 */
	private void showTipUpdate(final String versionOnServer) {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(title)
						.setMessage(content)
						.setPositiveButton("果断下载",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Logger.d("版本下载中……………………………");
										// The download runs asynchronously, so mainLogic starts at
										// once without waiting for the file.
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
										// Saves the declined server version under temp_version.
										PFUtils.setPrefString(context,
												"temp_version", versionOnServer);
										// shortCut_dialog was assigned before show(), so it is set
										// by the time this button can be pressed.
										shortCut_dialog.dismiss();
										Logger.d("进入主页");
										 mainLogic();
									}
								});
				builder.setCancelable(false);
				shortCut_dialog = builder.create();
				shortCut_dialog.show();
			}
		});
	}

	/**
	 * Forced variant with a single download button and no cancel, so the user can only continue by
	 * starting the download.
	 */
	private void showForceUpdate() {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(title)
						.setMessage(content)
						.setPositiveButton("果断下载",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Logger.d("版本下载中……………………………");
										ToastUtil.buildToastNoIcon(context,
												"新版本后台下载中……");
										downNewApp();
										mainLogic();
									}
								});
				builder.setCancelable(false);
				shortCut_dialog = builder.create();
				shortCut_dialog.show();
			}
		});
	}

	/*
	 * Download the latest version of the apk
	 */
	public void downNewApp() {
		Logger.d("下载新版本apk");
		// The APK goes to one fixed file name in the external storage root, and every download
		// reuses that path.
		String saveFilePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "minevex.apk";

		FinalHttp fh = new FinalHttp();
		fh.download("http://apps.example/download/app.apk", saveFilePath,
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
						// current*100/count is long division and truncates before 0.5 is added, so
						// 999 of 2000 bytes logs 49.
						int process = (int) (current * 100 / count + 0.5);
						Logger.d("下载进度:" + process + "%");
					}

					@Override
					public void onSuccess(File f) {
						super.onSuccess(f);
						// Only a completed download reaches installation; a failed one just shows
						// a toast.
						installNewApp(f);
					}
				});
	}

	/**
	 * Launches the installer only if the archive passes the signature check, and otherwise shows
	 * the same toast as a failed download.
	 */
	public void installNewApp(File f) {
		if (!isSignedLikeInstalledApp(f)) {
			ToastUtil.buildToast(context, "下载最新APP失败");
			return;
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(f),
				"application/vnd.android.package-archive");
		intent.addCategory("android.intent.category.DEFAULT");
		context.startActivity(intent);
	}

	/**
	 * Returns true only when the file exists, the archive parses with at least one signature, its
	 * package name equals this app's, and its signature set equals the installed one. Comparing as
	 * sets ignores order and duplicates: installed {A} against archive {A, B} fails, while {A, B}
	 * against {B, A} passes.
	 */
	private boolean isSignedLikeInstalledApp(File f) {
		if (f == null || !f.isFile()) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(f.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& new HashSet<Signature>(Arrays.asList(installed.signatures))
							.equals(new HashSet<Signature>(Arrays
									.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	/*
	 * User Authentication
	 */

	private void mainLogic() {
		// Reads the token from the GetUserInfo singleton and passes it straight to checkToken.
		checkToken(GetUserInfo.getInstance().GetUserToken());
	}

	public void checkToken(String token) {

		// UrlUtil.ValidToken embeds the token in the validation URL.
		String url = UrlUtil.ValidToken(token);

		JsonObjectRequest request = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {
						try {
							status = json.getString("status");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Only the exact string SUCCESS marks the user as logged in. Any other
						// status sets is_login false and clears local data through FileUtils.
						if ("SUCCESS".equals(status)) {
							PFUtils.setPrefBoolean(context, "is_login", true);
							switchToMain();
						} else {
							PFUtils.setPrefBoolean(context, "is_login", false);
							FileUtils.clearLocalData(context);
							// Read the guide page flag (result is not used)
							PFUtils.getPrefBoolean(context,
									"is_intro", false);
							switchToMain();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// On a request error only a toast is shown; is_login is left unchanged and
						// switchToMain is not called.
						ToastUtil.buildToast(context, context.getResources()
								.getString(R.string.def_no_network));
					}
				});

		// 10000 ms initial timeout, one retry, backoff multiplier 1.0.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		// The request is queued on the shared HttpManager, so the listeners run later, after
		// checkToken has returned.
		HttpManager.getGlobalInstance().addRequest(request);
	}

	private void switchToMain() {
	}

}
