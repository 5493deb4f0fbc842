/*
 * Static helpers for random coordinates, timestamp formatting, time-of-day range checks and a
 * reflective system-brand check. The string range check parses "HH:mm:ss" values and passes them
 * to belongCalendar, which compares them with exclusive ends.
 */
package com.evlaVan.appmodule.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CheckGetUtil {
    //绘制干扰线
    public static int[] getLine(int height, int width) {
        int[] arr = new int[]{0, 0, 0, 0, 0};

        // i takes the values 0 and 2, so slots 0–3 hold x1,y1,x2,y2 and slot 4 is always 0; with
        // width 100 and a random value of 0.37, x gets 37, and each value stays in [0, width) or
        // [0, height).
        for(int i = 0; i < 4; i += 2) {
            double rand1 = Math.random();
            int n1 = (int)(rand1 * (double)width);
            arr[i] = n1;
            double rand2 = Math.random();
            int n2 = (int)(rand2 * (double)height);
            arr[i + 1] = n2;
        }

        return arr;
    }

    public static int[] getPoint(int height, int width) {
        // Only slots 0 and 1 are filled, with x then y; slots 2–4 remain 0.
        int[] arr = new int[]{0, 0, 0, 0, 0};
        double rand1 = Math.random();
        int n1 = (int)(rand1 * (double)width);
        arr[0] = n1;
        double rand2 = Math.random();
        int n2 = (int)(rand2 * (double)height);
        arr[1] = n2;
        return arr;
    }

    //时间戳转日期
    public static String stampToDate(long lt) {
        String res;
        // lt is epoch milliseconds, shown in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public static String stampToDate2(long lt) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 判断时间是否在(beginTime,endTime)区间内（不含端点），注意时间格式要一致
     *
     * @param time
     * @param beginTime
     * @param endTime
     */
    public static boolean belongCalendar(Date time, Date beginTime, Date endTime) {
        //设置当前时间
        Calendar date = Calendar.getInstance();
        date.setTime(time);
        //设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);
        //设置结束时间
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        //处于开始时间之后,和结束时间之前的判断
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    //是否在时间段内
    public static boolean timeIsInRound(String timeNow,String timeStart,String timeEnd){
        Date nowTime = null, beginTime = null, endTime = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            // Parsed times all fall on the same epoch day, so only the clock time is compared.
            nowTime = format.parse(timeNow);
            //规定的时间
            beginTime = format.parse(timeStart);
            endTime = format.parse(timeEnd);
        } catch (Exception e) {
            // A failed parse counts as outside the range.
            e.printStackTrace();
            return false;
        }
        return belongCalendar(nowTime, beginTime, endTime);
    }

    //是否在时间段内
    public static boolean timeIsInRound(String timeNow,String timeRound){
        // Expects "HH:mm:ss-HH:mm:ss"; with no dash it is outside the range.
        String[] time=timeRound.split("-");
        if (time.length < 2) return false;
        return timeIsInRound(timeNow,time[0],time[1]);
    }

    /**
     * 判断是否鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked with the class object as the receiver; a missing class or
            // method, or a null brand, throws and ends in the catch, which returns false.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

}
