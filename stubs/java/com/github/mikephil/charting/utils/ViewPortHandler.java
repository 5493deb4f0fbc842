// Stand-in for MPAndroidChart 3.1's ViewPortHandler: the chart's zoom/pan matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    protected final Matrix mMatrixTouch = new Matrix();

    /**
     * Stores the matrix without MPAndroidChart's limits on scale and translation.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return newMatrix;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }
}
