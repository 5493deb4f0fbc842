package com.evlaVan.appmodule.ui.utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * The BLE module's chart set-up (initChart, notifyDataSetChanged with a date list, dayValue...)
 * plus a form without a date list, whose X values are charge times in seconds shown as minutes.
 */
public class ChartUtils extends com.an.anble.utils.ChartUtils {

    public static void notifyDataSetChanged(LineChart chart, List<Entry> yValues, int rangeValue) {
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    return "";
                }
                return (int) (value / 60) + "M";
            }
        });
        chart.invalidate();
        setChartData(chart, yValues);
    }
}
