package com.android.library.base;

import android.app.Application;
import android.content.Context;

import com.android.library.loadsir.EmptyCallBack;
import com.android.library.loadsir.ErrorCallback;
import com.android.library.loadsir.LoadingCallBack;
import com.android.library.util.AppCrashHandler;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.litepal.LitePal;

/**
 * Application base: keeps the instance and context, installs the crash handler, and sets up the
 * load-state pages and the local database. Every refresh layout gets the classic header and footer, through which it
 * ends a refresh or a load.
 */
public class BaseApplication extends Application {

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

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
