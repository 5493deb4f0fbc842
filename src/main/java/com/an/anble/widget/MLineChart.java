package com.an.anble.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The charge curve chart of the BLE screens; set up by ChartUtils.initChart.
 */
public class MLineChart extends LineChart {

    public MLineChart(Context context) {
        super(context);
    }

    public MLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
