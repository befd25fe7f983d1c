/*
 * Wraps PackageManager and system intents to launch, inspect, install and uninstall apps by
 * package name or APK path. Most methods catch exceptions, print the stack trace and return null
 * or false, so callers see failure only through the return value. uninstall has no catch. An empty
 * path or name, as judged by StringUtils, short-circuits to the same default result.
 */
package com.mitanor.coolplay.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class PackageUtils {

	public static void open(Context context, String packageName) {

		try {
			PackageManager pm = context.getPackageManager();
			// The launch intent comes from PackageManager, and any failure while starting it is
			// printed and swallowed.
			Intent intent = pm.getLaunchIntentForPackage(packageName);
			context.startActivity(intent);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过一个APK文件路径名得到PackInfo
	 * 
	 * @param filePath
	 *            APK文件路径
	 * @return
	 */
	public static PackageInfo parsePackageInfo(Context context, String filePath) {

		PackageInfo info = null;
		if (!StringUtils.isEmpty(filePath)) {

			File f = new File(filePath);
			// A missing file returns null without asking PackageManager; flags 0 request only the
			// basic fields.
			if (f.exists()) {

				try {
					info = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return info;
	}

	/**
	 * 判断指定的App是否已安装
	 * 
	 * @param context
	 * @param packageName
	 *            已安装的App包名
	 * @return false-没有安装，true-安装
	 */
	public static boolean isInstalled(Context context, String packageName) {

		boolean result = false;

		try {
			// getPackageInfo throws for an unknown package, so reaching the next line means the
			// package is installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			result = true;
		}
		catch (Exception e) {

			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 判断指定的App是否已安装(带版本号)
	 * 
	 * @param context
	 * @param packageName
	 *            已安装的App包名
	 * @param versionCode
	 * @return false-没有安装，true-安装
	 */
	public static boolean isInstalled(Context context, String packageName, int versionCode) {

		boolean result = false;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);

			// True when the installed version is at least the one requested. Asking for 5 with 7
			// installed gives true; with 4 installed it gives false.
			if (info != null && versionCode <= info.versionCode) {
				result = true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 安装APK [调用系统安装界面]
	 * 
	 * @param context
	 * @param filePath
	 * @return
	 */
	public static boolean install(Context context, String filePath) {

		boolean result = false;
		if (!StringUtils.isEmpty(filePath)) {
			File f = new File(filePath);
			if (f.exists()) {
				try {
					// A file URI with the package-archive MIME type opens the system installer. A
					// true result only means the intent was started, not that installation
					// finished.
					Uri uri = Uri.fromFile(f);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// NEW_TASK is needed when the context passed in is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					context.startActivity(intent);
					result = true;
				}
				catch (Exception e) {

					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 卸载APP [调用系统卸载界面]
	 * 
	 * @param context
	 * @param packageName
	 *            已安装的App包名
	 */
	public static void uninstall(Context context, String packageName) {

		if (!StringUtils.isEmpty(packageName)) {

			// A "package:" URI combined with ACTION_DELETE opens the system uninstall screen for
			// that package.
			Uri packageURI = Uri.parse("package:" + packageName);

			Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			context.startActivity(intent);
		}
	}

	/**
	 * 得到已安装的pack配置信息
	 * 
	 * @param context
	 * @param packageName
	 *            已安装的App包名
	 * @return
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName) {

		PackageInfo info = null;
		if (!StringUtils.isEmpty(packageName)) {
			try {
				info = context.getPackageManager().getPackageInfo(packageName, 0);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return info;
	}

	/**
	 * 得到当前包的配置信息
	 * 
	 * @param context
	 * @return
	 */
	public static PackageInfo getSelfPackageInfo(Context context) {

		// Reuses getPackageInfo with this app's own package name, so failures return null the same
		// way.
		return getPackageInfo(context, context.getPackageName());
	}
}
