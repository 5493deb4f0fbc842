package com.evlaVan.appmodule.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats epoch-millisecond times as text, with two public pattern strings available for day-level
 * and month-level display.
 */
public class MTimeUtils {

    public static String dateFormat_day = "HH:mm";
    public static String dateFormat_month = "MM-dd";

    public static String dateToString(long time) {
        // For example, 0 formats as "1970.01.01 00:00" in the UTC time zone.
        return dateToString(time, "yyyy.MM.dd HH:mm");
    }

    public static String dateToString(long time, String dateFormat) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }
}
