package com.evlaVan.appmodule.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.view.MainActivity;
import com.raldetix.cloudcharge.AppTestSupport;
import com.raldetix.cloudcharge.WelecomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    @Test
    public void explore() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putBoolean(app, "ssp", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        PreferencesUtils.putBoolean(app, "APPSECRET", true);
        PreferencesUtils.putBoolean(app, "first", true);
        WelecomeActivity splash = Robolectric.buildActivity(WelecomeActivity.class).setup().get();
        Intent next = AppTestSupport.nextStarted(splash);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment main = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment home = main.getChildFragmentManager().findFragmentByTag("tab_home");
        RecyclerView rv = home.getView().findViewById(R.id.rv);
        boolean ok = AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.shadows.ShadowLocationManager slm = shadowOf(lm);
        System.out.println("REQS " + slm.getLocationRequests(android.location.LocationManager.GPS_PROVIDER) + " " + slm.getLocationRequests(android.location.LocationManager.NETWORK_PROVIDER)+ " " + slm.getLocationRequests("passive"));
        android.location.Location loc = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        loc.setLatitude(31.2304); loc.setLongitude(121.4737); loc.setTime(System.currentTimeMillis()); loc.setAccuracy(5f);
        loc.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        slm.setProviderEnabled("gps", true); slm.setProviderEnabled("network", true);
        slm.simulateLocation(loc);
        android.location.Location nl = new android.location.Location(loc); nl.setProvider("network"); slm.simulateLocation(nl);
        try {
            com.amap.api.location.AMapLocationClient c = new com.amap.api.location.AMapLocationClient(app);
            com.amap.api.location.AMapLocationClientOption o = new com.amap.api.location.AMapLocationClientOption();
            o.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            o.setNeedAddress(true); o.setOnceLocation(true); o.setLocationCacheEnable(true);
            c.setLocationOption(o);
            c.setLocationListener(l -> System.out.println("FIX " + l.getErrorCode() + " " + l.getErrorInfo() + " " + l.getLatitude() + " city=" + l.getCity() + " ad=" + l.getAdCode() + " " + Thread.currentThread()));
            c.startLocation();
        } catch (Exception e) { e.printStackTrace(); }
        for (int i = 0; i < 10; i++) { loc.setTime(System.currentTimeMillis()); slm.simulateLocation(loc); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); try { Thread.sleep(500); } catch (InterruptedException e) { } }
        AppTestSupport.waitFor(() -> false);
        System.out.println("CITY " + ((android.widget.TextView) home.getView().findViewById(R.id.tv_site_city)).getText());
        System.out.println("ROWS " + rv.getAdapter().getItemCount() + " ok=" + ok);
        assertTrue(ok);
    }
}
