package com.android.library.util.AndroidUtilCode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as "yyyy-MM-dd HH:mm:ss" text.
 */
public class TimeUtils {

    private static SimpleDateFormat getDefaultFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis());
    }

    public static String millis2String(long millis) {
        return getDefaultFormat().format(new Date(millis));
    }

    /**
     * (time1 - time2) in units of unit milliseconds; a time that cannot be parsed counts as -1 ms.
     */
    public static long getTimeSpan(String time1, String time2, int unit) {
        return (string2Millis(time1) - string2Millis(time2)) / unit;
    }

    private static long string2Millis(String time) {
        try {
            return getDefaultFormat().parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
