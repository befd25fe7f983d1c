/*
 * Opens a location either in the app's own map screen or in any external app that handles geo:
 * URIs; manage() goes straight to the in-app screen.
 */
package com.minevex.view.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.minevex.view.viewimpl.activity.LocationActivity;

/**
* 打开本地或者其他地图模式
*/
public class MapManager {
	public void manage(Context context,String log,String lat,String address,String name){
		openLocalMap(context,log, lat, address, name);
	}
	/**
	 * Builds a geo: URI with latitude first, e.g. "geo:31.2,121.4?q=31.2,121.4(name)"; startActivity throws if
	 * no app handles it.
	 */
	public void otherMap(Context context,String name, String log, String lat){
			Intent intent1 = new Intent(Intent.ACTION_VIEW);
			Uri data1 = Uri.parse("geo:"+lat+","+log+"?q="+lat+","+log+"("+Uri.encode(name)+")");
			intent1.setData(data1);
			context.startActivity(intent1);
	}
	public void openLocalMap(Context context,String log,String lat, String address, String name){
		// Coordinates travel as strings under the keys longitude, latitude, address and name,
		// which the receiving screen must read with the same names.
		Intent intent2 = new Intent(context, LocationActivity.class);
		intent2.putExtra("longitude", log);
		intent2.putExtra("latitude", lat);
		intent2.putExtra("address", address);
		intent2.putExtra("name", name);
		context.startActivity(intent2);
	}
}
