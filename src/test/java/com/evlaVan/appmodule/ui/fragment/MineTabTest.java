package com.evlaVan.appmodule.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.InitSdk;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MainActivity;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;
import com.raldetix.cloudcharge.AppTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    /** What the app's start (WelecomeActivity after consent) does before the main screen. */
    static void started() {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "APPSECRET", true);
        InitSdk.init();
    }

    static void login(String user, String pwd) {
        Application app = RuntimeEnvironment.getApplication();
        AccountModule account = new AccountModule(app);
        account.getLoginLiveData();
        account.login(user, pwd);
        assertTrue(AppTestSupport.waitFor(() -> PreferencesUtils.getString(app, "USERID") != null));
    }

    static MainActivity openMineTab() {
        started();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_tab_mine) != null);
        main.findViewById(R.id.tv_tab_mine).performClick();
        AppTestSupport.waitFor(() -> false || main.findViewById(R.id.tv_mine_login) != null);
        return main;
    }

    @Test
    public void loggedOutOffersLogin() {
        MainActivity main = openMineTab();
        TextView name = main.findViewById(R.id.tv_mine_login);
        assertEquals("登录/注册", name.getText().toString());
        name.performClick();
        Intent next = AppTestSupport.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInShowsProfile() {
        login("13800000001", "abc12345");
        long t0 = System.currentTimeMillis();
        MainActivity main = openMineTab();
        System.out.println("T open " + (System.currentTimeMillis() - t0));
        TextView phone = main.findViewById(R.id.tv_mine_phone);
        assertTrue(AppTestSupport.waitFor(() -> phone.getText().toString().contains("13800000001")));
        TextView name = main.findViewById(R.id.tv_mine_login);
        System.out.println("NAME=" + name.getText() + " T " + (System.currentTimeMillis() - t0));
    }
}
