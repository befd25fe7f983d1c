// Plain stand-in of the AMap location SDK's error of a location: a set location has none (0).
package com.amap.api.location;

public class AMapLocException {

    public int getErrorCode() {
        return 0;
    }
}
