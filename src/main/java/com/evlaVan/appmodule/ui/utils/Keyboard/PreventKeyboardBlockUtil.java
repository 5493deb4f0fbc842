/*
 * Keeps a chosen button above the soft keyboard by shifting the activity's root content view with
 * translationY. One global-layout listener on the root view detects the keyboard from the visible
 * window frame on every layout pass. A single static instance is tied to one activity at a time.
 * Callers chain setBtnView, then register, and call unRegister when done.
 */
package com.evlaVan.appmodule.ui.utils.Keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Moves the activity's content up while the soft keyboard is open, just far enough that the
 * registered button stays visible above the keyboard, and back down when it closes.
 */
public class PreventKeyboardBlockUtil {

    private static PreventKeyboardBlockUtil instance;
    private Activity activity;
    private ViewGroup rootView;
    private View btnView;
    private int marginBottom;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * A request for a different activity unregisters the old instance first, so its listener and
     * translation do not outlive that activity.
     */
    public static PreventKeyboardBlockUtil getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            if (instance != null) {
                instance.unRegister();
            }
            instance = new PreventKeyboardBlockUtil(activity);
        }
        return instance;
    }

    private PreventKeyboardBlockUtil(Activity activity) {
        this.activity = activity;
        this.rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // This is a 10dp gap between the button and the keyboard, for example 30px at density 3.
        this.marginBottom = (int) (10 * activity.getResources().getDisplayMetrics().density);
    }

    public PreventKeyboardBlockUtil setBtnView(View btnView) {
        this.btnView = btnView;
        return this;
    }

    public PreventKeyboardBlockUtil register() {
        // Calling register before setBtnView does nothing. Calling it a second time also does
        // nothing, so the listener is never added twice.
        if (rootView == null || btnView == null || layoutListener != null) {
            return this;
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = rootView.getRootView().getHeight();
                int keyboardHeight = screenHeight - visible.bottom;
                // The keyboard counts as open only when it covers more than a quarter of the
                // screen. For example, with a 2000px screen and a visible bottom of 1200, 800 is
                // greater than 500, so it is open.
                if (keyboardHeight > screenHeight / 4) {
                    int[] location = new int[2];
                    btnView.getLocationOnScreen(location);
                    // getLocationOnScreen already includes the current shift, so subtracting
                    // translationY gives the unshifted position, and repeated layout passes do not
                    // add up. For example, a button at 1300 that is 100 tall gives a bottom of
                    // 1400; 1400 + 30 - 1200 = 230, so the view moves up by 230.
                    int btnBottom = location[1] + btnView.getHeight() - (int) rootView.getTranslationY();
                    int overlap = btnBottom + marginBottom - visible.bottom;
                    rootView.setTranslationY(overlap > 0 ? -overlap : 0);
                } else if (rootView.getTranslationY() != 0) {
                    // When the keyboard closes, the view is reset only if it was shifted, which
                    // avoids a needless change on every layout pass.
                    rootView.setTranslationY(0);
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return this;
    }

    public void unRegister() {
        if (rootView != null && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            // The translation is reset so the content does not stay lifted after the listener
            // goes.
            rootView.setTranslationY(0);
        }
        layoutListener = null;
        if (instance == this) {
            instance = null;
        }
        activity = null;
    }
}
