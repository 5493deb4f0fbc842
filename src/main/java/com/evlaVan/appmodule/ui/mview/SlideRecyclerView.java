/*
 * On down, finds the row under the finger, closes an open row if a different row is touched, and
 * measures the new row's menu width. Moves are intercepted once the horizontal travel passes the
 * slop and exceeds the vertical travel, or the horizontal speed passes 600 px/s and beats the
 * vertical speed. From then on onTouchEvent scrolls the row with the finger, clamped to
 * 0..menuWidth. On release a Scroller animates the row fully open or shut, and computeScroll
 * applies each step to flingView.
 */
package com.evlaVan.appmodule.ui.mview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows slide left to reveal a menu. The row's item view is a ViewGroup whose
 * first child is the content and whose other children form the menu on its right; the menu
 * width is the sum of those children. Only one row is open at a time, and touching elsewhere
 * closes it.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Pixels per second, matching computeCurrentVelocity(1000).
     */
    private static final int SNAP_VELOCITY = 600;

    private final int touchSlop;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * The row being touched or animated. It is kept after release so a later touch can close it.
     */
    private ViewGroup flingView;
    /**
     * Zero when no row is under the finger or the row has no visible menu children, which stops
     * any slide from starting.
     */
    private int menuWidth;
    private float firstX, firstY, lastX;
    private boolean isSlide;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        // Every event is fed to the tracker before the switch, so velocities include the down.
        obtainVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                ViewGroup touched = findRow(x, y);
                // Closes only when the other row is actually scrolled. Touching the open row
                // itself leaves it open so it can be dragged shut.
                if (flingView != null && flingView != touched && flingView.getScrollX() != 0) {
                    closeMenu();
                }
                flingView = touched;
                menuWidth = flingView == null ? 0 : menuWidthOf(flingView);
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                float xVel = Math.abs(velocityTracker.getXVelocity());
                float yVel = Math.abs(velocityTracker.getYVelocity());
                boolean horizontal = Math.abs(x - firstX) >= touchSlop && Math.abs(x - firstX) > Math.abs(y - firstY);
                // && binds tighter than ||, so a fast flick qualifies before the slop is passed as
                // long as it is more horizontal than vertical.
                if (menuWidth > 0 && (horizontal || xVel > SNAP_VELOCITY && xVel > yVel)) {
                    isSlide = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the tracker at gesture end when not sliding; onTouchEvent releases it
                // when a slide ends.
                releaseVelocity();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isSlide && flingView != null) {
            float x = e.getX();
            obtainVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    // lastX minus x makes a leftward move positive, scrolling the row's content
                    // left to show the menu. With menuWidth 300 and scrollX 250, a finger moving
                    // 80px left clamps the target to 300.
                    int dx = (int) (lastX - x);
                    int scrollX = flingView.getScrollX();
                    int target = Math.max(0, Math.min(menuWidth, scrollX + dx));
                    flingView.scrollTo(target, 0);
                    lastX = x;
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVel = velocityTracker.getXVelocity();
                    int scrollX = flingView.getScrollX();
                    boolean open;
                    // A fast release decides by direction: moving left (negative velocity) opens
                    // and moving right closes. A slower release opens only if at least half the
                    // menu shows, so 160 of 300 opens and 140 closes.
                    if (Math.abs(xVel) > SNAP_VELOCITY) {
                        open = xVel < 0;
                    } else {
                        open = scrollX >= menuWidth / 2;
                    }
                    int dx = (open ? menuWidth : 0) - scrollX;
                    // The duration in milliseconds equals the distance, so a 300px snap takes
                    // 300ms.
                    scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx));
                    invalidate();
                    isSlide = false;
                    releaseVelocity();
                    break;
                }
                default:
                    break;
            }
            return true;
        }
        // Outside a slide, any move reaching here while a row is open snaps that row shut before
        // the list handles the event.
        closeMenuIfTapElsewhere(e);
        return super.onTouchEvent(e);
    }

    private void closeMenuIfTapElsewhere(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && flingView != null && flingView.getScrollX() != 0) {
            closeMenu();
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each draw while the Scroller is active; invalidate asks for the next frame until
        // computeScrollOffset returns false.
        if (scroller.computeScrollOffset() && flingView != null) {
            flingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public void closeMenu() {
        if (flingView != null && flingView.getScrollX() != 0) {
            // Jumps shut without animation.
            flingView.scrollTo(0, 0);
        }
    }

    private ViewGroup findRow(int x, int y) {
        Rect frame = new Rect();
        // Walks from the last child to the first, so the top-most overlapping child wins. A hit on
        // a child that is not a ViewGroup yields no row.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            child.getHitRect(frame);
            if (frame.contains(x, y)) {
                return child instanceof ViewGroup ? (ViewGroup) child : null;
            }
        }
        return null;
    }

    private int menuWidthOf(ViewGroup row) {
        int width = 0;
        // Starts at index 1 to skip the content child. GONE children are left out, so two visible
        // 150px buttons make a 300px menu.
        for (int i = 1; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getWidth();
            }
        }
        return width;
    }

    private void obtainVelocity(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            // After recycle the tracker belongs to the pool, so the field is cleared;
            // obtainVelocity then gets a new one.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
