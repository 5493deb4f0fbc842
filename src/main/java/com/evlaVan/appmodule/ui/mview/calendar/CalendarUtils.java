package com.evlaVan.appmodule.ui.mview.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Month grids for the date picker. Dates are "yyyy-M-d" text, parsed leniently so a month of 13
 * rolls into the next year.
 */
public class CalendarUtils {

    /**
     * One entry per month from minDate's month to maxDate's month, keyed by the month's first day
     * at midnight. Each list starts with blank cells (day 0) so the 1st falls in its week column
     * (Sunday first), then holds every day of the month; days outside [minDate, maxDate] cannot
     * be selected.
     */
    public static LinkedHashMap<Long, ArrayList<DateInfo>> getMonthMap(String minDate, String maxDate) {
        LinkedHashMap<Long, ArrayList<DateInfo>> map = new LinkedHashMap<>();
        Calendar min = parse(minDate);
        Calendar max = parse(maxDate);
        if (min == null || max == null || min.after(max)) {
            return map;
        }
        Calendar month = (Calendar) min.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.after(max)) {
            ArrayList<DateInfo> days = new ArrayList<>();
            int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            for (int i = 0; i < blanks; i++) {
                DateInfo blank = new DateInfo();
                blank.year = month.get(Calendar.YEAR);
                blank.month = month.get(Calendar.MONTH);
                blank.day = 0;
                blank.canSelect = false;
                days.add(blank);
            }
            int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            Calendar day = (Calendar) month.clone();
            for (int d = 1; d <= count; d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                DateInfo info = new DateInfo();
                info.year = day.get(Calendar.YEAR);
                info.month = day.get(Calendar.MONTH);
                info.day = d;
                info.week = day.get(Calendar.DAY_OF_WEEK);
                info.timestamp = day.getTimeInMillis();
                info.canSelect = !day.before(min) && !day.after(max);
                days.add(info);
            }
            map.put(month.getTimeInMillis(), days);
            month.add(Calendar.MONTH, 1);
        }
        return map;
    }

    public static String getDateByMillisecond(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static Calendar parse(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        format.setLenient(true);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(date));
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c;
        } catch (ParseException e) {
            return null;
        }
    }
}
