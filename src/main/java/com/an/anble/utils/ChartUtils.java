/*
 * Configures MPAndroidChart line charts and fills them with one styled data set. initChart sets up
 * axes and touch once; notifyDataSetChanged then installs an x-axis label formatter and hands the
 * entries to setChartData. setChartData reuses the chart's first data set when one exists,
 * otherwise it creates it. The three range constants select the label scheme in xValuesProcess.
 */
package com.an.anble.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.an.anble.R;
import com.android.library.base.BaseApplication;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Calendar;
import java.util.List;

public class ChartUtils {

    /**
     * Range selectors compared by xValuesProcess; being public and non-final, reassigning them
     * changes which branch a range value takes.
     */
    public static int dayValue = 0;
    public static int weekValue = 1;
    public static int monthValue = 2;

    public static LineChart initChart(LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("暂无数据");//没有数据时显示的文字
        //关闭背景的绘制
        chart.setDrawGridBackground(false);
        //启用缩放和拖动
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        // Starts zoomed 2x horizontally and 1x vertically, anchored at the origin, so only part of
        // the x range shows and the rest is reached by dragging.
        chart.zoom(2, 1, 0, 0);
        // 隐藏右侧Y轴
        YAxis right = chart.getAxisRight();
        right.setEnabled(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.GREEN);//设置X轴的文字颜色
        xAxis.setTextSize(12f);
        xAxis.setGridColor(Color.parseColor("#30FFFFFF"));

        // 设置左侧Y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 设置是否绘制网格线
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(Color.GREEN);//设置Y轴的文字颜色
        leftAxis.setTextSize(12f);
        leftAxis.setXOffset(6);
        leftAxis.setYOffset(-3);
        chart.invalidate();
        return chart;
    }

    /**
     * When the chart already holds data, only the values of data set 0 are replaced, so styling
     * set up on the first call is kept. Calling notifyDataChanged on the data and
     * notifyDataSetChanged on the chart makes the library recompute bounds before redrawing.
     */
    public static void setChartData(LineChart chart, List<Entry> yValues) {
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            final LineDataSet dataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            dataSet.setValues(yValues);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        } else {

            // create a dataset and give it a type,Y值数据集
            final LineDataSet dataSet = new LineDataSet(yValues, "");
            dataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Appends the float with string concatenation, so 3 shows as "3.0".
                    return value + "";
                }

            });
            dataSet.setColor(Color.parseColor("#FFFFFF"));
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawCircles(true);
            dataSet.setDrawValues(true);
            dataSet.setHighlightEnabled(true);
            dataSet.setDrawFilled(true);

            // Reads the gradient through the static application context, so BaseApplication must
            // be initialized before the first call.
            Drawable drawable = ContextCompat.getDrawable(BaseApplication.applicationContext, R.drawable.gradient_chart);
            dataSet.setFillDrawable(drawable);


            // create a data object with the datasets
            LineData data = new LineData(dataSet);
            // set data
            chart.setData(data);
            chart.invalidate();
        }
    }


    /**
     * The formatter keeps a reference to datelist and reads it on every redraw, so later edits to
     * that list change the labels.
     */
    public static void notifyDataSetChanged(final LineChart chart, List<Entry> yValues, List<String> datelist, int rangeValue) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    return "";
                }
                // Truncates the x value to a list index: 2.7 gives index 2 and shows
                // datelist.get(2). Values at or past the list size show nothing.
                int index = (int) value;
                if (index >= 0 && index < datelist.size()) {
                    return datelist.get(index);
                } else {
                    return "";
                }
            }
        }); // 设置自定义的X轴值格式
        chart.invalidate();
        setChartData(chart, yValues);
    }

    /**
     * Builds seven x labels ordered oldest first, filling the array from the newest slot at index
     * 6 back to 0. An unmatched range value returns an empty array.
     */
    private static String[] xValuesProcess(int rangeValue) {
        String weeks[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        long current = System.currentTimeMillis(); //得到当前的毫秒数
        String[] xValues = new String[0];
        if (rangeValue == dayValue) {
            xValues = new String[7];
            for (int i = 6; i >= 0; i--) {
                String time = MTimeUtils.dateToString(current, MTimeUtils.dateFormat_day);
                xValues[i] = time;
                // Steps back three hours, so the day labels cover the last 18 hours.
                current -= 3 * 60 * 60 * 1000;
            }
        } else if (rangeValue == weekValue) {
            xValues = new String[7];
            Calendar calendar = Calendar.getInstance();
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);         //当前是星期几，对应weeks数组的下标+1
            for (int i = 6; i >= 0; i--) {//数组的index值从大往前更新
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the minus one. On a Wednesday (4),
                // slot 6 gets Wednesday, slot 5 Tuesday, and so on, wrapping from Sunday to
                // Saturday, so slot 0 is the previous Thursday.
                xValues[i] = weeks[dayOfWeek - 1];
                if (dayOfWeek == 1) { //星期天再往前是上一个星期的星期六
                    dayOfWeek = 7;
                } else {
                    dayOfWeek--;
                }
            }
        } else if (rangeValue == monthValue) {
            xValues = new String[7];
            for (int i = 6; i >= 0; i--) {
                String time = MTimeUtils.dateToString(current, MTimeUtils.dateFormat_month);
                xValues[i] = time;
                // Four days in milliseconds is 345,600,000, which fits in an int. The month labels
                // span 24 days.
                current -= 4 * 24 * 60 * 60 * 1000;
            }
        }
        return xValues;
    }
}
