/*
 * Static helpers for random screen points, timestamp formatting, time differences and great-circle
 * distance. Dates are formatted and parsed with the default time zone and pattern strings in
 * SimpleDateFormat. Each call builds its own formatter.
 */
package com.an.anble.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CheckGetUtil {

    private static final double EARTH_RADIUS = 6378.137;

    /**
     * 生成双点
     */
    public static int[] getLine(int screenHeight,int screenWidth)                   //生成双点
    {
        // Holds x1,y1,x2,y2 in slots 0 to 3 from the loop; slot 4 always stays 0.
        int[]result=new int[]{0,0,0,0,0};
        for(int i=0;i<4;i=i+2)
        {
            result[i]=(int)(Math.random()*screenWidth);
            result[i+1]=(int)(Math.random()*screenHeight);
        }
        return result;
    }

    /**
     * 生成点
     */
    public static int[] getPoint(int screenHeight,int screenWidth)
    {
        // Only slots 0 and 1 are set; the other three stay 0.
        int[]result=new int[]{0,0,0,0,0};
        result[0]=(int)(Math.random()*screenWidth);
        result[1]=(int)(Math.random()*screenHeight);
        return result;
    }

    /**
     * 时间戳转日期
     */
    public static String stampToDate(long s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }


    /**
     * 判断是否在晚上8点-凌晨5点之间
     */
    public static boolean diffTime(){
        String result ="";
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        result= formatter.format(curDate);//获取当前小时
        boolean boo;
        // Returns false for hours 6 to 19 and true otherwise, so 5 and 20 both count as night.
        if(Integer.valueOf(result)>5&&Integer.valueOf(result)<20){
            boo=false;
            Log.e("//////////",result+"不在晚上8点到凌晨5点之间");
        }else{
            boo=true;
            Log.e("//////////",result+"晚上8点到凌晨5点之间");
        }
        return boo;
    }

    /**
     * 时间戳转时间
     */
    public static String stampToDate2(long s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 计算时间差（天）
     */
    public static long getTime(String start,String end){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long between =0;
        long day = 0;
        try {
            Date admin=   format.parse(end);
            Date guan= format.parse(start);
            // The seconds-to-days division truncates, so 47 hours gives 1 day, and a negative span
            // rounds toward zero. A string that does not match the pattern throws a
            // RuntimeException.
            between=(admin.getTime()-guan.getTime())/1000;//除以1000是为了转换成秒
            day=between/(60*60*24);		//换算为天
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return day;
    }

    /**
     * Parses both times to minute precision and returns only the minutes left after whole days and
     * hours are removed. A gap of 1 day, 2 hours and 5 minutes returns 5. A parse failure returns
     * 0.
     */
    public static long dateDiff(String startTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String endTime = sdf.format(new Date(System.currentTimeMillis()));
        long value = 0;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            Date d = sdf.parse(endTime);
            Date de = sdf.parse(startTime);
            value = d.getTime() - de.getTime();
            day = value / (1000 * 60 * 60 * 24);
            hour = (value % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
            min = (value % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60) / (1000 * 60);
            sec = (value % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60) % (1000 * 60) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return min;
    }

    /**
     * 得到两经纬度之间的距离（球面余弦定理）
     * @param lon1 第一点的经度
     * @param lat1 第一点的纬度
     * @param lon2 第二点的经度
     * @param lat2 第二点的纬度
     * @return 返回的距离，单位m
     */
    public static Double getDistance(double lon1,double lat1,double lon2, double lat2) {
        double radLat1 = lat1 * (Math.PI / 180.0);
        double radLat2 = lat2 * (Math.PI / 180.0);
        // Math.min caps the cosine at 1 so that rounding cannot push acos to NaN for identical
        // points. Multiplying by the radius in kilometers gives kilometers.
        double s = Math.acos(Math.min(1.0, Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.cos(lon2 * (Math.PI / 180.0) - lon1 * (Math.PI / 180.0)))) * EARTH_RADIUS;

        if (s < 1) {
            return s * 1000;
        }

        // Distances under 1 km are returned unrounded in meters. Longer ones are rounded to two
        // decimals, and Locale.US keeps the decimal point that Double.valueOf expects.
        return Double.valueOf(String.format(Locale.US, "%.2f", s * 1000));
    }
}
