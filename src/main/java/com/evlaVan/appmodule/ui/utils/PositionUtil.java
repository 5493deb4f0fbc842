package com.evlaVan.appmodule.ui.utils;

/**
 * Coordinate conversion from Baidu BD-09 to GCJ-02 (the AMap system).
 */
public class PositionUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Takes longitude first, then latitude; the result holds latitude and longitude in GCJ-02.
     */
    public static Gps bd09_To_Gcj02(double bd_lon, double bd_lat) {
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new Gps(gg_lat, gg_lon);
    }
}
