/*
 * Wraps PackageManager and activity intents to launch, inspect, install and uninstall apps by
 * package name or APK path. Lookups turn failures into false or null and print the stack trace,
 * while install and uninstall only start the system screens.
 */
package com.minevex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * 包管理器工具。
 * 
 */
public class PackageUtils {

	/**
	 * 打开指定包名的应用。
	 * 
	 * @param pkgName 指定的包名。
	 */
	public static void open(Context content, String pkgName) {
		try {
			PackageManager packageManager = content.getPackageManager();
			// For a package that is absent or has no launch activity this intent is null. Any
			// exception from starting it is caught and printed, so open fails without telling the
			// caller.
			Intent intent = packageManager.getLaunchIntentForPackage(pkgName);
			content.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析apk的包信息。
	 * 
	 * @param path 指定的apk路径。
	 * @return 返回apk的包信息。
	 */
	public static PackageInfo parsePackageInfo(Context context, String path) {
		PackageInfo packageInfo = null;
		if (!StringUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				try {
					// Flags 0 asks for the basic package fields only; an empty path or a missing
					// file skips the lookup and gives null.
					packageInfo = context.getPackageManager().getPackageArchiveInfo(path, 0);
				} catch (Exception e) {
					packageInfo = null;
					e.printStackTrace();
				}
			}
		}
		return packageInfo;
	}

	/**
	 * 判断指定包名的应用是否已经安装。
	 * 
	 * @param pkgName 指定的包名。
	 * @return 如果已安装则返回true，否则false。
	 */
	public static boolean isInstalled(Context context, String pkgName) {
		boolean result = false;
		try {
			// A missing package makes getPackageInfo throw NameNotFoundException, which is the
			// false case.
			context.getPackageManager().getPackageInfo(pkgName, 0);
			result = true;
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isInstalled(Context context, String pkgName, int minVer) {
		boolean result = false;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
			// The installed versionCode must be at least minVer: minVer 5 with versionCode 7 gives
			// true, and with versionCode 4 it gives false.
			result = info != null && (minVer <= info.versionCode);
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public static boolean install(Context context, String path) {
		boolean result = false;
		if (!StringUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()){
				try {
					Uri uri = Uri.fromFile(file);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// NEW_TASK lets a non-Activity context start the installer. A true result
					// means the installer screen was started, not that the install finished.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					context.startActivity(intent);
					result = true;
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
		}
		return result;
	}

	public static void uninstall(Context context, String pkgName) {
		if (!StringUtils.isEmpty(pkgName)){
			Uri packageURI = Uri.parse("package:" + pkgName);
			// Builds a "package:" URI for the system uninstall screen; unlike the other methods,
			// an exception from startActivity is not caught here.
			Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
			context.startActivity(intent);
		}		
	}

	public static PackageInfo getPackageInfo(Context context, String pkgName) {
		PackageInfo packageInfo = null;
		if (!StringUtils.isEmpty(pkgName)){
			try {
				packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return packageInfo;
	}

	public static PackageInfo getSelfPackageInfo(Context context){
		// Looks up this app's own package through getPackageInfo, so it follows the same
		// null-on-failure rule.
		return getPackageInfo(context, context.getPackageName());
	}
}
