/*
 * Each onDraw recomputes a centred square 65% of the smaller side and paints four mask bands
 * around it, two bars per corner, and a 2dp line at lineTop. It then moves lineTop down by 3dp and
 * schedules a redraw of the frame area after 16ms. The line wraps back to the frame top once it
 * passes the bottom, so the animation repeats for as long as the view keeps drawing.
 */
package com.evlaVan.appmodule.ui.mview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan overlay: a dimmed mask around a centred square frame, corner marks, and a scan line
 * moving down through the frame.
 */
public class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 16L;
    private static final int MASK_COLOR = 0x60000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    /**
     * Carries the scan line's position from one draw to the next; it starts at 0 and snaps to
     * frame.top on the first draw.
     */
    private int lineTop;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    private void computeFrame() {
        // A 1080x1920 view gives a 702px square with left 189 and top 609.
        int size = (int) (Math.min(getWidth(), getHeight()) * 0.65f);
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        frame.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        computeFrame();
        int width = getWidth();
        int height = getHeight();

        paint.setColor(MASK_COLOR);
        // The top, left, right and bottom bands cover everything outside the frame without
        // overlapping, so the translucent mask is never doubled.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        int cornerLen = (int) (16 * density);
        int cornerWidth = (int) (3 * density);
        paint.setColor(Color.parseColor("#0c96ff"));
        // Each corner is a horizontal and a vertical bar, cornerLen long and cornerWidth thick,
        // meeting at the frame corner.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLen, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLen, paint);
        canvas.drawRect(frame.right - cornerLen, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLen, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLen, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLen, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLen, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLen, frame.right, frame.bottom, paint);

        // Also resets when a size change moves the frame and leaves lineTop outside it.
        if (lineTop < frame.top || lineTop > frame.bottom - cornerWidth) {
            lineTop = frame.top;
        }
        canvas.drawRect(frame.left + cornerWidth, lineTop, frame.right - cornerWidth, lineTop + 2 * density, paint);
        lineTop += (int) (3 * density);

        // Redraws only the frame rectangle, where the line moves; 16ms is roughly one frame at
        // 60Hz.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
