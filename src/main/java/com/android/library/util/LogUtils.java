/*
 * Logs at error level under one tag; a null message is logged as "null".
 */
package com.android.library.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
