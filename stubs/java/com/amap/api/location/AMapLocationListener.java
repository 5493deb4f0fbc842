// Stand-in for AMap's location SDK: the callback AMapLocationClient hands each fix (or failure) to, on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
