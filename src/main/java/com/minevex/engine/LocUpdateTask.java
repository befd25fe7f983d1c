/*
 * Refreshes the stored device location when the last refresh is older than a threshold. With GPS
 * enabled, its last fix is used, and without one the network provider's last fix is used.
 * updateLoc writes the coordinates to preferences together with the current time. When GPS is
 * disabled, or neither provider has a fix, 0,0 is stored and a toast asks the user to turn on GPS.
 * VenueTask reads loc_latitude and loc_Longitude back from these preferences.
 */
package com.minevex.engine;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.minevex.util.DateUtil;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;

public class LocUpdateTask extends AsyncTask<Void, Void, Void>{
	
	private Context context;
	
	public LocUpdateTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Defaults to 0 when no update has been stored yet.
		long lastUpdateDate = PFUtils.getPrefLong(context, "date_lastLocUpdate", 0);
		// The 30 is compared with whatever unit DateUtil.calcIntervalTime returns. Every path
		// through updateLocationInfo ends in updateLoc, which resets the stored time.
		if(DateUtil.calcIntervalTime(System.currentTimeMillis(), lastUpdateDate) > 30){
			updateLocationInfo();
		}
		return null;
	}
	
	public void updateLocationInfo(){
		LocationManager locationManager ;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if(locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)){
			Location location =  locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);  
			if(location != null){
				Log.e("Map", "Location changed : Lat: "  
						+ location.getLatitude() + " Lng: "  
						+ location.getLongitude());
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				updateLoc(lat, lng);
			}else{
				// Copied into a final local so the anonymous listener and Runnable can capture it.
				final LocationManager loManager = locationManager;
				// Registering the listener only prompts the network provider to produce a fix; it
				// unregisters itself once the first fix arrives.
				LocationListener locationListener = new LocationListener() {  
					  
	                public void onStatusChanged(String provider, int status, Bundle extras) {  
	                	   
	                }  
	  
	                public void onProviderEnabled(String provider) {  
	                	   
	                }  
	  
	                public void onProviderDisabled(String provider) {  
	                	   
	                }  
	  
	                public void onLocationChanged(Location location) {  
	                	loManager.removeUpdates(this);
	                }  
	            }; 
				// fall back to the network provider; location updates must be requested on a looper thread
				((Activity) context).runOnUiThread(new Runnable() {
	        	    @Override
	        	    public void run() { 
	        	        // The 1000 ms interval and 0 m distance only matter until the first fix,
	        	        // after which the listener removes itself. The stored value does not come
	        	        // from that fix; it is read from getLastKnownLocation right after.
	        	        loManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);  
	        	        Location location = loManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);    
	        	        if(location != null){
	        	        	double lat = location.getLatitude();
	        	        	double lng = location.getLongitude();
	        	        	updateLoc(lat, lng);
	        	        }else{
	        	        	ToastUtil.buildToast(context, "请打开GPS定位");
	        	        	// Storing 0,0 still stamps the update time, so the next refresh waits
	        	        	// for the interval even without a fix.
	        	        	updateLoc(0, 0);
	        	        }
	        	    }
	        	});	
			}
		}else{
			((Activity) context).runOnUiThread(new Runnable() {
        	    @Override
        	    public void run() { 
        	    	ToastUtil.buildToast(context, "请打开GPS定位");
        	    }
        	});	
			// Runs on the worker thread right after the toast is posted, so the 0,0 write does not
			// wait for the UI.
			updateLoc(0, 0);
		}
	}
	
	/**
	 * Writes the time first, then both coordinates as String.valueOf text, e.g. 0 becomes "0.0".
	 * The parameter log is the longitude.
	 */
	public void updateLoc(double lat, double log){
		PFUtils.setPrefLong(context, "date_lastLocUpdate", System.currentTimeMillis());
		PFUtils.setPrefString(context, "loc_latitude", String.valueOf(lat));
		PFUtils.setPrefString(context, "loc_Longitude", String.valueOf(log));
	}
}
