package com.android.library.base;

import android.app.Application;
import android.content.Context;

import com.android.library.loadsir.EmptyCallBack;
import com.android.library.loadsir.ErrorCallback;
import com.android.library.loadsir.LoadingCallBack;
import com.android.library.util.AppCrashHandler;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadSir;

import org.litepal.LitePal;

/**
 * Application base: keeps the instance and context, installs the crash handler, and sets up the
 * load-state pages and the local database.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    public static Context applicationContext;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        AppCrashHandler.init(this);
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallBack())
                .addCallback(new LoadingCallBack())
                .setDefaultCallback(SuccessCallback.class)
                .commit();
        LitePal.initialize(this);
    }
}
