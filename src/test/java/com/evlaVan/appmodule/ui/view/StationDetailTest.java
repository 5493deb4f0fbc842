package com.evlaVan.appmodule.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.library.constant.Constant;
import com.android.library.entity.LoginResult;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.raldetix.cloudcharge.AppTestSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StationDetailTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestSupport.stopBackend();
    }

    /** Logs in through the backend and stores what AccountModule's login stores. */
    private static void login() {
        LoginResult r = RetrofitUtils.getInstance().create(ApiService.class).loginApp("13800000001", "abc12345").blockingFirst();
        android.content.Context c = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(c, "USERID", r.getId());
        PreferencesUtils.putString(c, "TOKEN", r.getToken());
        PreferencesUtils.putString(c, "nickname", r.getNickName());
    }

    /** Opened as the home list opens it: the station id and the list item. */
    private static SiteDetailNewActivity open(String id) {
        HomeChargeData data = new HomeChargeData();
        data.setId(id);
        data.setDistance("1.2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteDetailNewActivity.class);
        Bundle b = new Bundle();
        b.putString(Constant.ID, id);
        b.putParcelable(Constant.DATA, data);
        intent.putExtras(b);
        return Robolectric.buildActivity(SiteDetailNewActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStationDetails() {
        login();
        SiteDetailNewActivity a = open("101");
        assertTrue(AppTestSupport.waitFor(() -> text(a, R.id.tv_detail_name).length() > 0));
        assertEquals("西湖文化广场充电站", text(a, R.id.tv_detail_name));
        assertEquals("杭州市下城区中山北路580号地下停车场", text(a, R.id.tv_detail_location));
        assertEquals("空闲2", text(a, R.id.tv_f1));
        assertEquals("共3", text(a, R.id.tv_f2));
        assertEquals("空闲1", text(a, R.id.tv_s1));
        assertEquals("共1", text(a, R.id.tv_s2));
    }
}
