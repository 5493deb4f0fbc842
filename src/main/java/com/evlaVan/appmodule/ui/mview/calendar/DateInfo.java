/*
 * Holds one calendar cell: its date parts and timestamp, plus the isSelected and canSelect flags
 * that the popup reads and changes; the methods turn these into display text.
 */
package com.evlaVan.appmodule.ui.mview.calendar;

public class DateInfo {
    public int year; // 年
    public int month; //月
    public int day; //日
    public int week; // 星期
    public long timestamp; //时间戳
    public boolean isSelected; // 是否被选择
    public boolean canSelect; // 是否可以被选择

    /**
     * Weeks 1 to 7 map to Sunday through Saturday; any other value gives an empty name.
     */
    public String getWeekName() {
        String s = "";
        switch (week) {
            case 1:
                s = "周日";
                break;
            case 2:
                s = "周一";
                break;
            case 3:
                s = "周二";
                break;
            case 4:
                s = "周三";
                break;
            case 5:
                s = "周四";
                break;
            case 6:
                s = "周五";
                break;
            case 7:
                s = "周六";
                break;
        }
        return s;
    }

    public String getDay() {
        if (day > 0) {
            return String.valueOf(day);
        }
        return "";
    }

    /**
     * The stored month is one lower than the returned one: 0 gives 1.
     */
    public int getMonth() {
        return month + 1;
    }

    public String getDate(){
        return CalendarUtils.getDateByMillisecond(timestamp, "yyyy-MM-dd");
    }

}
