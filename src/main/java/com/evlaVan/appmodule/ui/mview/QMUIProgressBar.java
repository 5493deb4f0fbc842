/*
 * Draws a ring and a progress arc centred in the padded area. onDraw uses the smaller padded side
 * as the diameter and shrinks the radius by half the stroke so the stroke stays inside. It draws
 * the full ring, then a clockwise arc from the top proportional to value over maxValue, then the
 * generator's text. Each setter stores its value and calls invalidate, so the next draw shows the
 * change. maxValue is only assigned at its declaration, so progress runs from 0 to 100.
 */
package com.evlaVan.appmodule.ui.mview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular progress bar: a full ring in the background colour, an arc for the progress from the
 * top clockwise, and a centred text from the text generator. setBackgroundColor sets the ring's
 * colour, not the view background.
 */
public class QMUIProgressBar extends View {

    public interface QMUIProgressBarTextGenerator {
        String generateText(QMUIProgressBar progressBar, int value, int maxValue);
    }

    private int maxValue = 100;
    private int value;
    private int backgroundColor = Color.parseColor("#dcdcdc");
    private int progressColor = Color.parseColor("#0c96ff");
    /**
     * 4dp, shared by both ring paints and used to shrink the radius.
     */
    private final float strokeWidth;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private QMUIProgressBarTextGenerator textGenerator;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = 4 * density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        // scaledDensity makes the 12sp text follow the user's font size setting.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setQMUIProgressBarTextGenerator(QMUIProgressBarTextGenerator generator) {
        textGenerator = generator;
        invalidate();
    }

    public QMUIProgressBarTextGenerator getQMUIProgressBarTextGenerator() {
        return textGenerator;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public int getProgress() {
        return value;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setProgress(int progress) {
        // setProgress(130) stores 100 and setProgress(-5) stores 0, so the sweep never exceeds a
        // full circle or runs backwards.
        value = Math.max(0, Math.min(progress, maxValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // A 100px padded square with a 12px stroke gives radius 44, so the stroke's outer edge
        // sits at 50, exactly half the size.
        float radius = (size - strokeWidth) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        backgroundPaint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        if (value > 0) {
            progressPaint.setColor(progressColor);
            // The sweep starts at -90 degrees, the top. For example, 25 of 100 gives 90 degrees,
            // ending at the right side.
            canvas.drawArc(arcRect, -90, 360f * value / maxValue, false, progressPaint);
        }
        if (textGenerator != null) {
            String text = textGenerator.generateText(this, value, maxValue);
            if (text != null) {
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Shifting the baseline by half of ascent plus descent centres the glyph box on
                // cy. ascent is negative, so ascent -30 and descent 8 put the baseline 11px below
                // the centre.
                canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
    }
}
