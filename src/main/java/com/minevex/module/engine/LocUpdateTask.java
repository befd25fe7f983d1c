/*
 * Background task that stores the device location in preferences when DateUtil.calcIntervalTime
 * between now and date_lastLocUpdate exceeds 5. With GPS enabled it uses the GPS last known fix;
 * if there is none it registers a network listener on the UI thread and stores the network last
 * known fix, or 0,0 with a toast if that is also missing. With GPS disabled it toasts and stores
 * 0,0. Each path ends in updateLoc, which writes the timestamp and both coordinates; context must
 * be an Activity for the UI-thread calls.
 */
package com.minevex.module.engine;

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

public class LocUpdateTask extends AsyncTask<Void, Void, Void> {
    private Context context;

    public LocUpdateTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        long date_lastLocUpdate = PFUtils.getPrefLong(context, "date_lastLocUpdate", 0);
        long currTime = System.currentTimeMillis();
        if (DateUtil.calcIntervalTime(currTime, date_lastLocUpdate) > 5) {
            updateLocationInfo();
        }
        return null;
    }

    /**
     * 更新用户位置信息
     */
    public void updateLocationInfo() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider's enabled state decides the branch; network availability is not
        // checked here.
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        double latitude = 0;
        double longitude = 0;
        if (enabled) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                Log.e("Map", "Location changed : Lat: " + location.getLatitude() + " Lng: " + location.getLongitude());
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // This branch stores immediately on the background thread.
                updateLoc(latitude, longitude);
            } else {
                // The listener only makes the network provider start producing fixes and
                // unregisters itself once the first fix arrives.
                final LocationListener locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        locationManager.removeUpdates(this);
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }
                };
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is removed after the first update it receives.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
                        // The value stored comes from this last known fix, read right after
                        // registering, not from the listener's callback.
                        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        double latitude = 0;
                        double longitude = 0;
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            updateLoc(latitude, longitude);
                        } else {
                            ToastUtil.buildToast(context, "请打开GPS定位");
                            // Stores 0,0 as the text 0.0 for both keys, and the timestamp still
                            // advances.
                            updateLoc(0, 0);
                        }
                    }
                });

            }
        } else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.buildToast(context, "请打开GPS定位");
                }
            });
            // Runs on the background thread without waiting for the posted toast.
            updateLoc(0, 0);
        }
    }

    //更新
    public void updateLoc(double lat, double log) {
        // The timestamp is written on every call, including 0,0 fallbacks, so the interval check
        // also spaces out retries after a failed fix.
        PFUtils.setPrefLong(context, "date_lastLocUpdate", System.currentTimeMillis());
        PFUtils.setPrefString(context, "loc_latitude", String.valueOf(lat));
        PFUtils.setPrefString(context, "loc_Longitude", String.valueOf(log));
    }

}
