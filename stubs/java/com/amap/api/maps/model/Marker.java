// Stand-in for AMap 3D map's Marker: a marker added to the AMap, holding its options and a user object.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private Object object;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
