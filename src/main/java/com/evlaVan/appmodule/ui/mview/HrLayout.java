/*
 * Moves a vertical LinearLayout with translationY between three offsets taken from its own and its
 * parent's height: 0, half that height, and that height minus 120dp. onInterceptTouchEvent decides
 * from the raw Y travel whether a gesture becomes a drag. onTouchEvent then follows the finger
 * with the offset clamped, and settle picks the rest state from the drag direction on release.
 * moveTo is where state changes, the panel animates or jumps, and the listener is told. onLayout
 * reapplies the current state's offset whenever the size changes.
 */
package com.evlaVan.appmodule.ui.mview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical panel laid over the map that can be dragged up and down. It rests in one of three
 * places: top (fully open), bottom (half the parent's height shown) and little bottom (only a
 * strip at the bottom). The listener gets STATE_TOP, STATE_BOTTOM or STATE_LITTLE_BOTTOM
 * whenever the panel settles. Touches that start on an added touch view are never taken for a drag.
 */
public class HrLayout extends LinearLayout {

    public static final int STATE_TOP = 1;
    public static final int STATE_BOTTOM = 0;
    public static final int STATE_LITTLE_BOTTOM = -1;

    private static final long DURATION = 250;

    public interface OnScrollStateListener {
        void onState(int state);
    }

    private OnScrollStateListener listener;
    private final List<View> touchViews = new ArrayList<>();
    /**
     * The first layout places the panel at half height without calling the listener.
     */
    private int state = STATE_BOTTOM;
    private final int touchSlop;
    private final int littleHeight;
    private float downY;
    private float downTranslation;
    private boolean dragging;
    private boolean touchOnTouchView;
    private boolean laidOut;

    public HrLayout(Context context) {
        this(context, null);
    }

    public HrLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HrLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 120dp in pixels; with density 3 this leaves 360px of the panel showing in the
        // little-bottom state.
        littleHeight = (int) (120 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnScrollStateListener(OnScrollStateListener l) {
        listener = l;
    }

    public void addTouchView(View view) {
        if (view != null && !touchViews.contains(view)) {
            touchViews.add(view);
        }
    }

    public boolean isTop() {
        return state == STATE_TOP;
    }

    public void toTop() {
        moveTo(STATE_TOP, true);
    }

    public void toBottom() {
        moveTo(STATE_BOTTOM, true);
    }

    public void toLittleBottom() {
        moveTo(STATE_LITTLE_BOTTOM, true);
    }

    private int parentHeight() {
        ViewGroup parent = (ViewGroup) getParent();
        int h = parent != null ? parent.getHeight() : 0;
        // Falls back to the view's own height when there is no parent or the parent has not been
        // measured yet.
        return h > 0 ? h : getHeight();
    }

    private float offsetOf(int s) {
        // Uses the smaller of the two heights. For example, a 1800px panel in a 1600px parent with
        // littleHeight 360 gives a bottom offset of 800 and a little-bottom offset of 1240.
        // Math.max keeps the little-bottom offset from going negative when the panel is shorter
        // than littleHeight.
        int h = Math.min(getHeight(), parentHeight());
        switch (s) {
            case STATE_TOP:
                return 0;
            case STATE_LITTLE_BOTTOM:
                return Math.max(0, h - littleHeight);
            default:
                return h / 2f;
        }
    }

    private void moveTo(int newState, boolean animate) {
        state = newState;
        float target = offsetOf(newState);
        // A running animation is cancelled first so it cannot finish later and overwrite the new
        // target.
        animate().cancel();
        // Before the first layout the heights are zero, so the panel jumps instead of animating;
        // onLayout then recomputes the offset for the stored state.
        if (animate && laidOut) {
            animate().translationY(target).setDuration(DURATION).start();
        } else {
            setTranslationY(target);
        }
        // Called on every moveTo, even when the state is unchanged, and at once rather than when
        // the animation ends.
        if (listener != null) {
            listener.onState(newState);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reapplied on size changes so the panel keeps its rest position when the parent resizes;
        // any running animation is dropped.
        if (changed || !laidOut) {
            laidOut = true;
            animate().cancel();
            setTranslationY(offsetOf(state));
        }
    }

    private boolean isOnTouchView(MotionEvent ev) {
        // Compares the event's raw coordinates with each touch view's global visible rectangle.
        Rect rect = new Rect();
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        for (View v : touchViews) {
            if (v.isShown() && v.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded on every down because onTouchEvent does not see the
                // down when a child consumes it.
                downY = ev.getRawY();
                downTranslation = getTranslationY();
                dragging = false;
                touchOnTouchView = isOnTouchView(ev);
                // A finger down stops a settling animation, so the drag continues from where the
                // panel is now.
                animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchOnTouchView) {
                    return false;
                }
                float dy = ev.getRawY() - downY;
                // Below touchSlop the gesture stays with the children, so taps and small moves
                // still reach them.
                if (Math.abs(dy) > touchSlop) {
                    // When open, an upward drag scrolls the content; a downward drag moves the
                    // panel only if the touched content cannot scroll up any more.
                    if (state == STATE_TOP && (dy < 0 || canChildScrollUp(this, ev))) {
                        return false;
                    }
                    // dragging is set before intercepting so onTouchEvent moves the panel on the
                    // next move instead of waiting for a second slop.
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean canChildScrollUp(ViewGroup group, MotionEvent ev) {
        Rect rect = new Rect();
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!child.isShown() || !child.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
                continue;
            }
            // Direction -1 asks whether the child can still scroll toward its top. The recursion
            // descends into nested groups under the finger.
            if (child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof ViewGroup && canChildScrollUp((ViewGroup) child, ev)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downTranslation = getTranslationY();
                animate().cancel();
                // Returning true on down keeps the rest of the gesture coming to this view when no
                // child took it.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getRawY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The offset follows the finger from the translation at down, clamped between
                    // 0 and the little-bottom offset.
                    float t = downTranslation + dy;
                    t = Math.max(0, Math.min(t, offsetOf(STATE_LITTLE_BOTTOM)));
                    setTranslationY(t);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a drag past the slop settles; a tap on the panel itself leaves it where
                    // it is.
                    settle(ev.getRawY() - downY);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Snaps to the nearest rest place in the direction of the drag.
     */
    private void settle(float dy) {
        float t = getTranslationY();
        // With bottom 800 and slop 24, a release moving upward at 770 goes to top and at 790
        // returns to bottom. A release moving downward at 830 goes to little bottom. dy of 0
        // counts as downward.
        float bottom = offsetOf(STATE_BOTTOM);
        if (dy < 0) {
            moveTo(t < bottom - touchSlop ? STATE_TOP : STATE_BOTTOM, true);
        } else {
            moveTo(t > bottom + touchSlop ? STATE_LITTLE_BOTTOM : STATE_BOTTOM, true);
        }
    }
}
