// Plain stand-in of the AMap location SDK's location: an Android Location that carries no error.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(double latitude, double longitude) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public AMapLocException getAMapException() {
        return new AMapLocException();
    }
}
