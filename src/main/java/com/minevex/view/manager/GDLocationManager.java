package com.minevex.view.manager;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.minevex.gloable.PFConstants;
import com.minevex.util.PFUtils;

/**
 * Asks the AMap location service for the device's place (network only, at most once a minute)
 * and keeps each fix in the preferences loc_latitude / loc_Longitude, where the log-in requests
 * read it.
 */
public class GDLocationManager implements AMapLocationListener {

    private Context mContext;

    public void init(Context context) {
        // The application context is kept so that the long-lived location callback holds no
        // Activity.
        mContext = context.getApplicationContext();
        LocationManagerProxy proxy = LocationManagerProxy.getInstance(context);
        proxy.setGpsEnable(false);
        // 60 * 1000 ms is the one-minute interval between requests.
        proxy.requestLocationData("lbs", 60 * 1000, 15, this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only error code 0 is stored; a failed fix leaves the last saved place as it was.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            // Saved as text, so readers must parse the double back.
            PFUtils.setPrefString(mContext, PFConstants.LOC_LATITUDE, String.valueOf(location.getLatitude()));
            PFUtils.setPrefString(mContext, PFConstants.LOC_LONGITUDE, String.valueOf(location.getLongitude()));
        }
    }

    /**
     * Only the AMapLocation overload is used; the interface requires these platform callbacks, and
     * they do nothing.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
