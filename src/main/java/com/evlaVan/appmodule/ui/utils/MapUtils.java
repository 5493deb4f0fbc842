/*
 * Checks which of three map apps are installed and starts driving navigation in one of them, using
 * an explicit VIEW intent on that app's URI scheme. Each open method puts the caller's package in
 * the URI as its source. The Gaode and Tencent methods first pass the point through
 * PositionUtil.bd09_To_Gcj02. isNoMap lets callers fall back when none of the three is installed.
 */
package com.evlaVan.appmodule.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

/**
 * Hands navigation to an installed map app. The destination comes as the site's stored BD-09
 * coordinates: Baidu takes them as they are, Gaode and Tencent get them converted to GCJ-02.
 */
public class MapUtils {

    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    public static boolean haveBaiduMap(Context context) {
        return isInstalled(context, PN_BAIDU_MAP);
    }

    public static boolean haveGaodeMap(Context context) {
        return isInstalled(context, PN_GAODE_MAP);
    }

    public static boolean haveTencentMap(Context context) {
        return isInstalled(context, PN_TENCENT_MAP);
    }

    public static boolean isNoMap(Context context) {
        return !haveBaiduMap(context) && !haveGaodeMap(context) && !haveTencentMap(context);
    }

    /**
     * A missing package is detected only through NameNotFoundException, and a null context counts
     * as not installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openBaiduMap(Context context, LatLng dest, String name) {
        // The point is sent unconverted, and coord_type=bd09ll names its coordinate system. The
        // name is URI-encoded because it can hold spaces or CJK text.
        String uri = "baidumap://map/direction?destination=latlng:" + dest.latitude + "," + dest.longitude
                + "|name:" + encode(name) + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
        start(context, uri, PN_BAIDU_MAP);
    }

    public static void openGaodeMap(Context context, LatLng dest, String name) {
        // bd09_To_Gcj02 takes longitude first. The returned Gps gives latitude through getWgLat
        // and longitude through getWgLon.
        Gps gps = PositionUtil.bd09_To_Gcj02(dest.longitude, dest.latitude);
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + gps.getWgLat() + "&dlon=" + gps.getWgLon() + "&dname=" + encode(name) + "&dev=0&t=0";
        start(context, uri, PN_GAODE_MAP);
    }

    public static void openTencentMap(Context context, LatLng dest, String name) {
        Gps gps = PositionUtil.bd09_To_Gcj02(dest.longitude, dest.latitude);
        // The route starts at the device's current location; tocoord is latitude, then longitude.
        String uri = "qqmap://map/routeplan?type=drive&from=" + encode("我的位置") + "&fromcoord=CurrentLocation"
                + "&to=" + encode(name) + "&tocoord=" + gps.getWgLat() + "," + gps.getWgLon()
                + "&referer=" + context.getPackageName();
        start(context, uri, PN_TENCENT_MAP);
    }

    private static String encode(String s) {
        // A null name is sent as an empty value rather than the text "null".
        return Uri.encode(s == null ? "" : s);
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the intent to the chosen app. If that app is missing, startActivity
        // throws ActivityNotFoundException, so callers check the have methods first. NEW_TASK lets
        // a non-activity context start the activity.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
