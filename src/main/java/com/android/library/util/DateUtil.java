package com.android.library.util;

public class DateUtil {

    /**
     * The date part of "yyyy-MM-dd HH:mm:ss" ("" for null).
     */
    public static String getDay(String dateTime) {
        if (StringUtils.isEmpty(dateTime)) {
            return "";
        }
        int space = dateTime.indexOf(' ');
        return space > 0 ? dateTime.substring(0, space) : dateTime;
    }
}
