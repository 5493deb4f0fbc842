// Stand-in for MPAndroidChart 3.1's AxisBase: axis settings (grid, axis line, label count, minimum, formatter) kept for reading back.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected ValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mGridColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mCustomAxisMin;
    public float mAxisMinimum;
    protected float[] mGridDashPathEffect;

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    /**
     * Returns null until a formatter is set; MPAndroidChart falls back to a default axis
     * formatter.
     */
    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    /**
     * Stored as given; MPAndroidChart converts the width from dp to pixels.
     */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new float[]{lineLength, spaceLength, phase};
    }
}
