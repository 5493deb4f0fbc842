// Stand-in for AMap 3D map's MyLocationStyle: chained settings of the my-location dot.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int myLocationType;
    private BitmapDescriptor myLocationIcon;
    private int strokeColor;
    private int radiusFillColor;

    public MyLocationStyle() {
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
