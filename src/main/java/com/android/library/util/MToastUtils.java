package com.android.library.util;

import android.content.Context;
import android.widget.Toast;

import com.android.library.base.BaseApplication;

/**
 * Short and long toasts from the application context. One toast object is reused, so a new
 * message replaces the one on screen.
 */
public class MToastUtils {

    private static Context context;
    private static Toast toast;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void ShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void LongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        // Before init (InitSdk runs only after the privacy consent) the application context serves.
        Context ctx = context != null ? context : BaseApplication.applicationContext;
        if (ctx == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(ctx, msg, duration);
        toast.show();
    }
}
