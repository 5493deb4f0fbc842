/*
 * Listens to global layout passes while attached and compares the root view's height with the
 * bottom of the visible window frame. When more than a quarter of the height is covered, the
 * keyboard counts as shown; otherwise it counts as hidden. Only changes are reported. The first
 * result is reported only if it is SHOW, so a screen that opens without the keyboard gives no
 * callback.
 */
package com.evlaVan.appmodule.ui.mview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Reports when the soft keyboard opens or closes, judged from how much of the window the
 * keyboard covers: KEYBOARD_STATE_SHOW (-3) and KEYBOARD_STATE_HIDE (-2).
 */
public class KeyboardLayout extends FrameLayout {

    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    public interface onKeyboaddsChangeListener {
        void onKeyBoardStateChange(int state);
    }

    private onKeyboaddsChangeListener listener;
    /**
     * INIT means no layout pass has been judged yet.
     */
    private int state = KEYBOARD_STATE_INIT;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);
            int screenHeight = getRootView().getHeight();
            if (screenHeight <= 0) {
                return;
            }
            int covered = screenHeight - r.bottom;
            // For example, a root height of 2000 with a visible bottom of 1100 leaves 900 covered,
            // which is more than 500, so SHOW. A bottom of 1900 leaves 100, so HIDE.
            int newState = covered > screenHeight / 4 ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE;
            if (newState != state) {
                boolean first = state == KEYBOARD_STATE_INIT;
                state = newState;
                if (listener != null && !(first && newState == KEYBOARD_STATE_HIDE)) {
                    listener.onKeyBoardStateChange(newState);
                }
            }
        }
    };

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnkbdStateListener(onKeyboaddsChangeListener l) {
        listener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the callback stops once the view leaves
        // its window.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
