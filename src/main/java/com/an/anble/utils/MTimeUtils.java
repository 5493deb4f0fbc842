package com.an.anble.utils;

import java.util.Locale;

/**
 * The ev MTimeUtils (dateToString, dateFormat_day, dateFormat_month) plus getTransTime for
 * charge durations.
 */
public class MTimeUtils extends com.evlaVan.appmodule.ui.utils.MTimeUtils {

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String getTransTime(int seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
