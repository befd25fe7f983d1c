// Plain stand-in of the AMap location SDK: no network, no positioning. A request hears the
// location that a run or test set through setLocation, posted to the main thread; with none set
// it hears nothing.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

    private static volatile AMapLocation location;

    /** For runs and tests: the device's location (null: unknown). */
    public static void setLocation(AMapLocation where) {
        location = where;
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void setGpsEnable(boolean enable) {
    }

    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        final AMapLocation where = location;
        if (where != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationChanged(where);
                }
            });
        }
    }
}
