package com.evlaVan.appmodule.ui.utils;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the system display density, so no Context is needed.
 */
public class DpUtils {

    public static int dp2pix(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
