/*
 * Opens a venue location either in the app's own LocationActivity, the only path manage takes, or
 * in any external map app through a geo: URI. Coordinates, address and name are passed as strings.
 */
package com.minevex.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.minevex.view.LocationActivity;

public class MapManager {
	public void manage(Context context,String log,String lat,String address,String name) {
		
		/* selfMap */
		openLocalMap(context,log,lat,address,name);
	
	}

	public void otherMap(Context context,String name,String log,String lat) {
		Intent intent= new Intent(Intent.ACTION_VIEW);
		// Latitude comes first in the URI: lat "31.2", log "121.5" and name "X" give
		// "geo:31.2,121.5,X".
		Uri uri = Uri.parse("geo:"+lat+","+log+","+name);
		intent.setData(uri);
		context.startActivity(intent);
	}
	
	public void openLocalMap(Context context,String log,String lat,String address,String name) {
		Intent intent = new Intent(context,LocationActivity.class);
		intent.putExtra("longitude", log);
		intent.putExtra("latitude", lat);
		intent.putExtra("address", address);
		intent.putExtra("name", name);
		context.startActivity(intent);
	}
	
	
}
