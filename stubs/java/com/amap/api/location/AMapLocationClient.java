// Stand-in for AMap's location SDK: AMap's own client locates through AMap's network service, which
// can't be reached here, so this one takes positions from Android's LocationManager (the GPS and
// network providers: the newest last-known fix when the cache is allowed, then live updates) and
// looks up the address with android.location.Geocoder: locality -> city, and the postal code ->
// adCode (Geocoder has no administrative-division code; a Chinese postal code is the nearest
// six-digit area number it gives). Results reach the listener on the main thread; errorCode 0 is
// a fix, 12 = no location permission, 13 = no provider enabled.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;
    private static Geocoder geocoder;
    private static Context geocoderContext;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) {
                stopLocation();
            }
            deliverFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** The Geocoder every client asks (one per application), so that a test can feed it through ShadowGeocoder. */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app);
            geocoderContext = app;
        }
        return geocoder;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        Location last = null;
        boolean anyEnabled = false;
        try {
            for (String provider : PROVIDERS) {
                if (locationManager == null || !locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                anyEnabled = true;
                Location known = option.locationCacheEnable ? locationManager.getLastKnownLocation(provider) : null;
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
            if (!anyEnabled) {
                deliver(failure(13));
                return;
            }
            if (last != null) {
                deliverFix(last);
                if (option.onceLocation) {
                    return;
                }
            }
            started = true;
            for (String provider : PROVIDERS) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, option.interval, 0f, updates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            stopLocation();
            deliver(failure(12));
        }
    }

    public void stopLocation() {
        if (started) {
            started = false;
            locationManager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliverFix(Location fix) {
        if (!option.needAddress) {
            deliver(new AMapLocation(fix));
            return;
        }
        final Geocoder coder = geocoder(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = new AMapLocation(fix);
                try {
                    List<Address> found = coder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address address = found.get(0);
                        location.city = address.getLocality() != null ? address.getLocality() : "";
                        location.adCode = address.getPostalCode() != null ? address.getPostalCode() : "";
                    }
                } catch (Exception e) {
                    // no address: the fix is still reported, without city and area code
                }
                deliver(location);
            }
        }, "AMapLocationClient-geocoder").start();
    }

    private static AMapLocation failure(int errorCode) {
        AMapLocation location = new AMapLocation("");
        location.errorCode = errorCode;
        return location;
    }

    private void deliver(final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
