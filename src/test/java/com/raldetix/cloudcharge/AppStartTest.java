package com.raldetix.cloudcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.ui.view.GuildActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    @Test
    public void firstLaunchAgreeLeadsToGuide() {
        WelecomeActivity activity = Robolectric.buildActivity(WelecomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        consent.findViewById(R.id.btn_sure).performClick();
        assertTrue(PreferencesUtils.getBoolean(activity, "APPSECRET"));
        Intent next = AppTestSupport.nextStarted(activity);
        assertNotNull(next);
        assertEquals(GuildActivity.class.getName(), next.getComponent().getClassName());
    }
}
