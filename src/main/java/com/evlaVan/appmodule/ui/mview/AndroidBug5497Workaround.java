/*
 * Keeps a view's height equal to the bottom edge of the window's visible area, so content shrinks
 * when something like the soft keyboard covers the lower part of the window. assistActivity
 * registers a global-layout listener on the view. On each layout pass the listener reads the
 * visible display frame and writes its bottom into the view's layout params, but only when that
 * value has changed.
 */
package com.evlaVan.appmodule.ui.mview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug5497Workaround {

    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private      View                   mChildOfContent;
    private      int                    usableHeightPrevious;
    private      ViewGroup.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(View content) {
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                public void onGlobalLayout() {
                                    possiblyResizeChildOfContent();
                                }
                            });
            // The same LayoutParams object is kept and changed in place on each resize.
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Without this guard, requestLayout would start another global layout pass that resizes
        // again without end. For example, if the bottom goes from 1920 to 1100 when the keyboard
        // opens, the height is set to 1100 once, and later passes that still read 1100 do nothing.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;

            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Bottom is used rather than height, so the space above the frame's top, such as a status
        // bar, counts toward the height too.
        return r.bottom;
    }
}
