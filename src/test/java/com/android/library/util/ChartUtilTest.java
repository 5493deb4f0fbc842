/*
 * Checks how ChartUtil.setLineChartData updates a LineChart. A later call with the same number of
 * series keeps the chart's data-set objects and copies the new values into them, while a call with
 * more series installs all of them. The series helper builds each call's ChartUtil.Builder.
 */
package com.android.library.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChartUtilTest {

    /**
     * Each y value becomes its own one-point series at x 0, labelled "s" and blue, so series(3, 4)
     * gives two sets whose only points have y 3 and y 4. The point list is copied into an
     * ArrayList because singletonList cannot be changed.
     */
    private static ChartUtil.Builder series(float... ys) {
        ChartUtil.Builder builder = new ChartUtil.Builder();
        builder.dataSet = new ArrayList<>();
        for (float y : ys) {
            builder.dataSet.add(ChartUtil.getLineDataSet(new ArrayList<>(Collections.singletonList(new Entry(0, y))), "s", Color.BLUE));
        }
        return builder;
    }

    /** A refresh copies values into the sets the chart holds; one with more series installs them all. */
    @Test
    public void refreshKeepsSetsAndMoreSeriesAreInstalled() {
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
        ChartUtil.setLineChartData(chart, series(1));
        ILineDataSet first = chart.getData().getDataSetByIndex(0);
        ChartUtil.setLineChartData(chart, series(2));
        // The same object must still sit at index 0 after the second call, and its value must now
        // read 2.
        assertEquals(first, chart.getData().getDataSetByIndex(0));
        assertEquals(2f, ((LineDataSet) first).getValues().get(0).getY(), 0f);
        ChartUtil.setLineChartData(chart, series(3, 4));
        assertEquals(2, chart.getData().getDataSetCount());
        // After series(3, 4), index 0 holds y 3 and the new index 1 holds y 4.
        assertEquals(4f, ((LineDataSet) chart.getData().getDataSetByIndex(1)).getValues().get(0).getY(), 0f);
    }
}
