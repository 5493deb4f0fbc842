/*
 * A mutable latitude/longitude holder. Its constructor takes latitude first, which is the reverse
 * of the argument order of bd09_To_Gcj02.
 */
package com.evlaVan.appmodule.ui.utils;

/**
 * A latitude/longitude pair as PositionUtil returns it.
 */
public class Gps {

    private double wgLat;
    private double wgLon;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public void setWgLat(double wgLat) {
        this.wgLat = wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }

    public void setWgLon(double wgLon) {
        this.wgLon = wgLon;
    }

    @Override
    public String toString() {
        // Gives latitude, then longitude, for example "30.5,114.3".
        return wgLat + "," + wgLon;
    }
}
