/*
 * Static helpers for telephony identifiers, external storage state and path, and dp/px conversion.
 * The telephony getters fetch the TelephonyManager through the application singleton, so they take
 * no Context argument. The conversion methods instead read display metrics from the Context they
 * are given.
 */
package com.minevex.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import com.minevex.gloable.CornApplication;

public class DeviceUtils {
	/**
	 * 获取IMEI
	 * 
	 * @return
	 */
	public static String getIMEI() {

		// Each telephony getter looks up the service anew on every call; no manager is cached.
		TelephonyManager tm = (TelephonyManager) CornApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * 获取IMSI
	 * 
	 * @return
	 */
	public static String getIMSI() {

		TelephonyManager tm = (TelephonyManager) CornApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	/**
	 * 获取ICCID
	 * 
	 * @return
	 */
	public static String getICCID() {

		TelephonyManager tm = (TelephonyManager) CornApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimSerialNumber();
	}

	/**
	 * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
	 * 
	 * @return
	 */
	public static boolean isSDCardExisted() {

		return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取SDCard的绝对路径
	 * 
	 * @return
	 */
	public static String getSDCardAbsolutePath() {

		return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/*
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dp2px(Context context, float dpValue) {

		// Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
		// example, 3dp at density 1.5 gives 4.5, plus 0.5 makes 5.0, so the result is 5.
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()) + 0.5);

	}

	/*
	 * 根据手机的分辨率从 px 的单位 转成为 dp
	 */
	public static int px2dp(Context context, float pxValue) {

		final float scale = context.getResources().getDisplayMetrics().density;
		// This inverts dp2px by dividing by density and rounding the same way. For example, 45px
		// at density 1.5 gives 30.0, plus 0.5 makes 30.5, so the result is 30.
		return (int) (pxValue / scale + 0.5f);

	}
}
