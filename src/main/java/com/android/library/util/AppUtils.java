/*
 * Reads the app's version name and the screen size. The sizes come from Resources.getSystem(), so
 * they use the system's display metrics rather than a context's.
 */
package com.android.library.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class AppUtils {

    /**
     * The versionName of this app, or "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flags of 0 ask for no extra package data.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
