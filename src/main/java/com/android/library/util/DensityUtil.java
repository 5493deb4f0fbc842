/*
 * Converts dp to pixels and reads the display size of the given context.
 */
package com.android.library.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * {screen width, screen height} in pixels.
     */
    public static int[] getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
