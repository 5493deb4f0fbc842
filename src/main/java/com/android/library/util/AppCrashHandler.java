/*
 * A process-wide handler for uncaught exceptions, kept as a lazily created singleton. init saves
 * the current default handler, unless it is already this instance, so repeated init calls never
 * make it forward to itself, and then installs the singleton. Each uncaught exception's message is
 * logged. Only failures on the main thread are passed on to the saved handler; those on other
 * threads are logged and then dropped.
 */
package com.android.library.util;

import android.content.Context;
import android.os.Looper;

/**
 * APP异常捕捉类
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    public static final boolean DEBUG = true;
    public static final String TAG = AppCrashHandler.class.getSimpleName();

    private static AppCrashHandler INSTANCE;
    private Thread.UncaughtExceptionHandler platformHandler;

    private AppCrashHandler() {

    }

    public static AppCrashHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppCrashHandler();
        }
        return INSTANCE;
    }

    public static void init(Context context) {
        init(context, null);
    }

    public static void init(Context context, String text) {
        if (Thread.getDefaultUncaughtExceptionHandler() != getInstance()) {
            getInstance().platformHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(getInstance());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        LogUtils.e(e.getMessage());
        // A dead main thread leaves the app frozen: the platform's handler ends the process.
        if (platformHandler != null && thread == Looper.getMainLooper().getThread()) {
            platformHandler.uncaughtException(thread, e);
        }
    }

    private boolean handleException(Throwable e) {
        return true;
    }
}
