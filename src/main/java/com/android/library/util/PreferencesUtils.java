/*
 * Reads and writes single values in the private preferences file named PREFERENCE_NAME, reopening
 * it through the given context on each call. Every write uses commit, which writes synchronously
 * and returns whether it succeeded.
 */
package com.android.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file; com.an.anble.utils.PreferencesUtils delegates here.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // A missing key gives null.
        return prefs(context).getString(key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A missing key gives -1, so a stored -1 cannot be told apart from no value.
        return prefs(context).getInt(key, -1);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key gives false.
        return prefs(context).getBoolean(key, false);
    }

    /**
     * Removes the key; the value argument is not stored.
     */
    public static void cleanString(Context context, String key, String value) {
        prefs(context).edit().remove(key).commit();
    }
}
