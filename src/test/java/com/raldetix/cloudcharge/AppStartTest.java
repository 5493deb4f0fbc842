package com.raldetix.cloudcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amap.api.location.AMapLocationClient;
import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.ui.fragment.HomeFragmentV4;
import com.evlaVan.appmodule.ui.fragment.MainFragment;
import com.evlaVan.appmodule.ui.fragment.MineFragmentV4;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.utils.URLS;
import com.evlaVan.appmodule.ui.view.GuildActivity;
import com.evlaVan.appmodule.ui.view.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @After
    public void settleReplies() {
        AppTestSupport.settle();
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

    @Test
    public void declineOffersExitOrViewAgain() {
        ReflectionHelpers.setStaticField(AMapLocationClient.class, "privacyAgreed", false);
        WelecomeActivity activity = Robolectric.buildActivity(WelecomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_cancle).performClick();
        assertFalse(consent.isShowing());
        CommonDialogView exit = (CommonDialogView) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("退出应用", exit.getCancleClick().getText().toString());
        assertEquals("查看协议", exit.getSureClick().getText().toString());

        exit.getSureClick().performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertFalse(exit.isShowing());
        assertNotSame(consent, again);
        assertFalse(again instanceof CommonDialogView);
        assertTrue(again.isShowing());
        assertNotNull(again.findViewById(R.id.tv_ys2));
        assertFalse(PreferencesUtils.getBoolean(activity, "APPSECRET"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse((Boolean) ReflectionHelpers.getStaticField(AMapLocationClient.class, "privacyAgreed"));
    }

    @Test
    public void consentLinksOpenAgreementAndPrivacyTerms() {
        WelecomeActivity activity = Robolectric.buildActivity(WelecomeActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ys2);
        Spanned spanned = (Spanned) text.getText();
        String[] links = {"“服务协议”", "“隐私条款”"};
        String[] urls = {activity.getString(R.string.rule), activity.getString(R.string.privacy)};
        for (int i = 0; i < 2; i++) {
            int start = spanned.toString().indexOf(links[i]);
            ClickableSpan[] spans = spanned.getSpans(start, start + 1, ClickableSpan.class);
            assertEquals(1, spans.length);
            assertEquals(start + links[i].length(), spanned.getSpanEnd(spans[0]));
            spans[0].onClick(text);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            WebData data = web.getExtras().getParcelable(Constant.DATA);
            assertEquals(urls[i], data.getUrl());
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
            assertEquals(urls[i], shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals(data.getTitle(), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void guideSetsFirstAndOpensMain() {
        GuildActivity guide = Robolectric.buildActivity(GuildActivity.class).setup().get();
        guide.findViewById(R.id.btn_guild_enter).performClick();
        assertTrue(PreferencesUtils.getBoolean(guide, "first"));
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "APPSECRET", true);
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "first", true);
        WelecomeActivity activity = Robolectric.buildActivity(WelecomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = AppTestSupport.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A banner reply that is not JSON, or has no result list, moves on to the main screen. */
    @Test
    public void splashMovesOnWhenTheBannerReplyHoldsNoList() throws Exception {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "APPSECRET", true);
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "first", true);
        String[] body = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String backend = URLS.BASE_URL;
        URLS.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            for (String reply : new String[] {"<html>busy</html>", "{\"total\":0}"}) {
                body[0] = reply;
                WelecomeActivity activity = Robolectric.buildActivity(WelecomeActivity.class).setup().get();
                Intent next = AppTestSupport.nextStarted(activity);
                assertEquals(reply, MainActivity.class.getName(), next.getComponent().getClassName());
            }
        } finally {
            URLS.BASE_URL = backend;
            server.stop(0);
        }
    }

    @Test
    public void splashBannerTapOpensLoginOrStation() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putBoolean(app, "APPSECRET", true);
        PreferencesUtils.putBoolean(app, "first", true);
        // the area code the home tab stores from a location fix; the stand-in's splash banner is for 3301 and station 101
        PreferencesUtils.putString(app, "pCode", "3301");
        for (boolean loggedIn : new boolean[] {false, true}) {
            PreferencesUtils.putString(app, "USERID", loggedIn ? "1" : "");
            WelecomeActivity activity = Robolectric.buildActivity(WelecomeActivity.class).setup().get();
            android.view.View banner = activity.findViewById(R.id.iv_bg);
            assertTrue(AppTestSupport.waitFor(banner::isShown));
            AppTestSupport.tap(banner);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            if (loggedIn) {
                assertEquals(com.evlaVan.appmodule.ui.view.SiteDetailNewActivity.class.getName(), next.getComponent().getClassName());
                assertEquals("101", next.getStringExtra(Constant.ID));
            } else {
                assertEquals(com.evlaVan.appmodule.ui.view.LoginActivity.class.getName(), next.getComponent().getClassName());
                // refused for want of a number, the form with its error tip is taller than this (default, 320x470 dp)
                // screen: 取消 back to the main screen is scrolled to
                com.evlaVan.appmodule.ui.view.LoginActivity login =
                        Robolectric.buildActivity(com.evlaVan.appmodule.ui.view.LoginActivity.class, next).setup().get();
                AppTestSupport.tap(login.findViewById(R.id.ra_select));
                AppTestSupport.tap(login.findViewById(R.id.btn_login));
                assertTrue(login.findViewById(R.id.tv_codelogin_errortip).isShown());
                AppTestSupport.tap(login.findViewById(R.id.tv_login_cancle));
                assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(login).getComponent().getClassName());
            }
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void mainScreenHostsBothTabsAndSwitches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        MainFragment host = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_containers);
        assertNotNull(host);
        FragmentManager tabs = host.getChildFragmentManager();
        Fragment home = null;
        Fragment mine = null;
        for (Fragment f : tabs.getFragments()) {
            if (f instanceof HomeFragmentV4) {
                home = f;
            } else if (f instanceof MineFragmentV4) {
                mine = f;
            }
        }
        assertNotNull(home.getView());
        assertNotNull(mine.getView());
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());

        host.getView().findViewById(R.id.tv_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isHidden());
        assertFalse(mine.isHidden());
        host.getView().findViewById(R.id.tv_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceOnlyHints() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());

        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** Lets the tabs' first requests to the backend answer on the main looper. */
    private static void settle() {
        int[] rounds = {0};
        AppTestSupport.waitFor(() -> ++rounds[0] >= 15);
    }
}
