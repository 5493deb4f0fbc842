// Stand-in for AMap's location SDK: a position from Android's LocationManager plus the city and
// area code AMapLocationClient looked up with android.location.Geocoder; errorCode 0 means a fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int errorCode;
    String city = "";
    String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location fix) {
        super(fix);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
