/*
 * Draws a text label, initially "0%", centred over a standard ProgressBar. Every constructor runs
 * the same setup, which picks a pixel text size from the screen's densityDpi and a fixed colour.
 * onDraw paints the current label after the bar itself so the text sits on top. Callers change the
 * label through setProgressText.
 */
package com.an.anble.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.an.anble.R;

public class TextProgressBar extends ProgressBar {

    /**
     * Label painted in onDraw, where getTextBounds reads its length, so it must not be null.
     */
    private String mProgressText;
    private Paint mProgressPaint;

    public TextProgressBar(Context context) {
        super(context);
        initializeProgressBar();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeProgressBar();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeProgressBar();
    }

    public void initializeProgressBar() {
        mProgressText = "0%";
        mProgressPaint = new Paint();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 按屏幕密度选择文字大小
        switch (metrics.densityDpi) {
            // Only exact densityDpi matches get their own size; any other density, lower or in
            // between, falls to the default of 50, so a 400 dpi screen gets 50 rather than 30 or
            // 40.
            case 213:
                mProgressPaint.setTextSize(14);
                break;
            case 240:
                mProgressPaint.setTextSize(16);
                break;
            case 320:
                mProgressPaint.setTextSize(30);
                break;
            case 480:
                mProgressPaint.setTextSize(40);
                break;
            case 640:
                mProgressPaint.setTextSize(50);
                break;
            default:
                mProgressPaint.setTextSize(50);
                break;
        }
        mProgressPaint.setColor(getResources().getColor(R.color.color_fb0d0d));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        mProgressPaint.getTextBounds(this.mProgressText, 0, this.mProgressText.length(), rect);
        // drawText takes the horizontal position first, so y is the left edge and x the baseline.
        // With height 60, width 200 and bounds centred at (30, -10), the baseline is 40 and the left edge 70.
        int x = getHeight() / 2 - rect.centerY();
        int y = getWidth() / 2 - rect.centerX();
        canvas.drawText(this.mProgressText, y, x, mProgressPaint);

    }

    /**
     * Stores the new label and calls drawableStateChanged, and the label shows whenever onDraw
     * next runs. It is synchronized like onDraw, so the label cannot be swapped in the middle of a
     * draw on this object.
     */
    public synchronized void setProgressText(String mProgressText) {
        this.mProgressText = mProgressText;
        drawableStateChanged();
    }
}
