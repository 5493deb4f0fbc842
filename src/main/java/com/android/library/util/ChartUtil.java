/*
 * Helpers for MPAndroidChart line charts. initLineChart applies a fixed look, getLineDataSet
 * builds a styled data set, and setLineChartData installs or refreshes chart data from a Builder.
 * The Builder is a plain holder with public fields and chained setters; setLineChartData reads its
 * xValueFormatter, dataSet and circle. The usual order is to init the chart once, make sets with
 * getLineDataSet, put them into a Builder and pass it to setLineChartData.
 */
package com.android.library.util;

import android.graphics.Color;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartUtil {


    /******************************************************LineChart*********************************************************/

    public static LineChart initLineChart(LineChart lineChart, boolean isCreate) {
        //noData
        lineChart.setNoDataText("数据加载中");
        //desc
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        //背景
        lineChart.setDrawGridBackground(false);
        // The right axis is hidden here. The rightAxis settings below still configure it but show
        // only if it is enabled again.
        lineChart.getAxisRight().setEnabled(false);
        XAxis xaxis = lineChart.getXAxis();
        xaxis.setAxisLineWidth(0.5f);
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //背景，Grid
        xaxis.setDrawGridLines(false);
        xaxis.setDrawAxisLine(true);//轴线
        // With force false the library may pick a nearby count to land on round values, so 6 is a
        // target.
        xaxis.setLabelCount(6, false);


        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setDrawGridLines(false);
        // The left axis starts at zero even when every value is higher, and values below zero fall
        // outside the drawn range.
        leftAxis.setAxisMinimum(0f);//不留空白
        // Dash length 10, gap 0 and phase 0 draw a solid line. Left grid lines are off just above,
        // so this only matters if they are turned on.
        leftAxis.enableGridDashedLine(10f, 0f, 0f);
        leftAxis.setGridColor(Color.parseColor("#dedede"));


        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);//不留空白
        // This later call wins over setDrawGridLines(false) above, so right-axis grid lines are on
        // whenever that axis is shown.
        rightAxis.setDrawGridLines(true);//设置格网线是否显示
        rightAxis.enableGridDashedLine(10f, 0f, 0f);
        rightAxis.setGridColor(Color.parseColor("#dedede"));
        //交互弱化
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        // postScale(1, 1) on a new Matrix leaves it as the identity. Refreshing the viewport with
        // it resets any zoom or pan the chart was holding.
        Matrix matrix = new Matrix();
        matrix.postScale(1f, 1f);

        lineChart.getViewPortHandler().refresh(matrix, lineChart, false);

        return lineChart;

    }

    /**
     * If the chart already holds at least as many sets as builder.dataSet, values are copied by
     * index into the existing sets, so their styling is kept. Otherwise the builder's sets are
     * styled and installed.
     * builder.dataSet must not be null.
     */
    public static void setLineChartData(LineChart lineChart, Builder builder) {

        // Without a formatter, whatever formatter the x axis already has stays in place.
        if (builder.xValueFormatter != null)
            lineChart.getXAxis().setValueFormatter(builder.xValueFormatter);

        // The refresh path needs existing data with at least as many sets as the builder. Example:
        // a chart with 2 sets and a builder with 1 refreshes set 0 and leaves set 1's old values.
        // A builder with 3 sets takes the rebuild path.
        if (lineChart.getData() != null && ((LineData) lineChart.getData()).getDataSetCount() > 0
                && ((LineData) lineChart.getData()).getDataSetCount() >= builder.dataSet.size()) {

            //刷新
            for (int i = 0; i < builder.dataSet.size(); i++) {
                // Only the entries are swapped, so the existing set keeps its colour, width and
                // circle settings.
                LineDataSet lineDataSet = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(i);
                lineDataSet.setValues(((LineDataSet) builder.dataSet.get(i)).getValues());
            }

            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {

            for (int i = 0; i < builder.dataSet.size(); i++) {
                LineDataSet lineDataSet = (LineDataSet) builder.dataSet.get(i);
                // Circle and hole both take the line colour, so circles look solid. The radius of
                // 2 replaces the 4.5 set by getLineDataSet.
                lineDataSet.setCircleColor(lineDataSet.getColor());
                lineDataSet.setCircleHoleColor(lineDataSet.getColor());
                lineDataSet.setCircleRadius(2f);
                lineDataSet.setDrawCircles(builder.circle);
            }

            lineChart.setData(new LineData(builder.dataSet));
            lineChart.invalidate();
            lineChart.animateX(750);
        }

        // Runs after either branch, so the refresh path also redraws and replays the 750 ms x-axis
        // animation.
        lineChart.invalidate();
        lineChart.animateX(750);


    }


    /**
     * Circles start off, with radius 4.5 ready if turned on, and values are not drawn. The rebuild
     * path of setLineChartData later sets the radius to 2 and circle visibility from
     * builder.circle.
     */
    public static LineDataSet getLineDataSet(List<Entry> entries, String label, int color) {
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(4.5f);
        lineDataSet.setColor(color);
        // The highlight colour is fixed whatever line colour is passed.
        lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
        lineDataSet.setDrawValues(false);
        return lineDataSet;
    }


    /**
     * Setters return this and build returns the same instance, so later changes to the fields
     * still reach any caller holding it. dataSet has no default and must be set before
     * setLineChartData.
     */
    public static class Builder {
        public ValueFormatter xValueFormatter, leftYFormatter, rightYFormatter;
        public boolean Legend;
        public boolean mark;
        /**
         * Defaults to true, so rebuilt sets draw circles unless circle(false) is called.
         */
        public boolean circle = true;
        public String title/*曲线名称*/, leftUnit/*左轴 单位*/, rightUnit/*右轴 单位*/;
        public float leftMaxNum = 0F /*左侧显示多少数字*/, rightMaxNum = 0f /*右侧显示多少数字*/;
        public int legendType = 1;
        public ArrayList<ILineDataSet> dataSet;
        public boolean enableYLeft = false;
        public boolean enableYRight = true;
        public boolean scale = false;
        public int angle;
        public float xScale = 1f/*横向缩放,缩放轴*/;
        public int xLableCount = 6;
        public int xPoint = 0;
        public float rightMinNum = 0f;

        public Builder() {
        }

        public Builder Title(String title) {
            this.title = title;
            return this;
        }

        public Builder LeftUnit(String leftUnit) {
            this.leftUnit = leftUnit;
            return this;
        }

        public Builder RightUnit(String rightUnit) {
            this.rightUnit = rightUnit;
            return this;
        }

        public Builder LeftMaxNum(float leftMaxNum) {
            this.leftMaxNum = leftMaxNum;
            return this;
        }

        public Builder circle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public Builder RightMaxNum(float RightMaxNum) {
            this.rightMaxNum = RightMaxNum;
            return this;
        }

        public Builder Legend(boolean Legend) {
            this.Legend = Legend;
            return this;
        }

        public Builder scale(boolean scale) {
            this.scale = scale;
            return this;
        }

        public Builder xScale(float xScale) {
            this.xScale = xScale;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public Builder xLableCount(int xLableCount) {
            this.xLableCount = xLableCount;
            return this;
        }

        public Builder xPoint(int xPoint) {
            this.xPoint = xPoint;
            return this;
        }

        public Builder legendType(int legendType) {
            this.legendType = legendType;
            return this;
        }

        public Builder dataSet(ArrayList<ILineDataSet> dataSet) {
            this.dataSet = dataSet;
            return this;
        }

        public Builder enableYLeft(boolean enableYLeft) {
            this.enableYLeft = enableYLeft;
            return this;
        }

        public Builder enableYRight(boolean enableYRight) {
            this.enableYRight = enableYRight;
            return this;
        }

        public Builder xValueFormatter(ValueFormatter xValueFormatter) {
            this.xValueFormatter = xValueFormatter;
            return this;
        }

        public Builder leftYFormatter(ValueFormatter leftYFormatter) {
            this.leftYFormatter = leftYFormatter;
            return this;
        }

        public Builder rightYFormatter(ValueFormatter rightYFormatter) {
            this.rightYFormatter = rightYFormatter;
            return this;
        }

        public Builder rightMinNum(float rightMinNum) {
            this.rightMinNum = rightMinNum;
            return this;
        }

        public Builder mark(boolean mark) {
            this.mark = mark;
            return this;
        }

        /**
         * Performs no checks, so a Builder with a null dataSet passes through.
         */
        public Builder build() {
            return this;
        }


    }

}
