/*
 * Reports through ConnectivityManager whether the active network is usable and whether the Wi-Fi
 * network is.
 */
package com.minevex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	public static boolean isAvailable(Context context) {

		boolean result = false;
		// A null context skips the lookup and returns false.
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			// Null info means there is no active network; a true result needs both connected and
			// available.
			if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
				result = true;
			}

		}
		return result;
	}

	public static boolean isWifi(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This looks up Wi-Fi by network type rather than reading the active network.
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
			return true;
		}

		return false;
	}
}
