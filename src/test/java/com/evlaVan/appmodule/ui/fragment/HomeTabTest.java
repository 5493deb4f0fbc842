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
        System.out.println("ROWS " + rv.getAdapter().getItemCount() + " ok=" + ok);
        assertTrue(ok);
    }
}
