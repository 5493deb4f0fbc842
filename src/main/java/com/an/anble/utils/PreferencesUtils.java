package com.an.anble.utils;

import android.content.Context;

/**
 * The BLE screens' preferences. Delegates to com.android.library.util.PreferencesUtils, so both
 * modules read and write the same store (e.g. "TEL" and "USERID" written at login).
 */
public class PreferencesUtils {

    public static boolean putString(Context context, String key, String value) {
        return com.android.library.util.PreferencesUtils.putString(context, key, value);
    }

    public static String getString(Context context, String key) {
        return com.android.library.util.PreferencesUtils.getString(context, key);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return com.android.library.util.PreferencesUtils.putBoolean(context, key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        return com.android.library.util.PreferencesUtils.getBoolean(context, key);
    }

    public static void cleanString(Context context, String key, String value) {
        com.android.library.util.PreferencesUtils.cleanString(context, key, value);
    }
}
