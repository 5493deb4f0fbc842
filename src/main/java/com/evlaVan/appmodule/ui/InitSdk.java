/*
 * Runs one-time start-up setup against the MApplication instance. It installs MultiDex, sets up
 * the OkGo HTTP client and the toast and xjzUtils helpers, records AMap privacy consent for both
 * the location and map SDKs, and points the crash handler at the external storage root.
 */
package com.evlaVan.appmodule.ui;

import android.os.Environment;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.android.library.base.BaseApplication;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.ui.crash.CrashUtils;
import com.evlaVan.appmodule.ui.crash.xjzUtils;
import com.lzy.okgo.OkGo;

public class InitSdk {

    public static void init() {
        androidx.multidex.MultiDex.install(MApplication.getInstance());

        initMMKV();
        MToastUtils.init(MApplication.getInstance());
        xjzUtils.init(MApplication.getInstance());

        // Consent is recorded separately for the location SDK and the map SDK, with every flag
        // passed as true.
        AMapLocationClient.updatePrivacyShow(MApplication.getInstance(), true, true);
        AMapLocationClient.updatePrivacyAgree(MApplication.getInstance(), true);
        MapsInitializer.updatePrivacyShow(MApplication.getInstance(), true, true);
        MapsInitializer.updatePrivacyAgree(MApplication.getInstance(), true);
        CrashUtils.init(Environment.getExternalStorageDirectory().getAbsolutePath());
        androidx.multidex.MultiDex.install(MApplication.getInstance());
    }



    /**
     * Initialises the OkGo HTTP client with the BaseApplication instance.
     */
    public static void initMMKV() {
        OkGo.getInstance().init(BaseApplication.getInstance());
    }
}
