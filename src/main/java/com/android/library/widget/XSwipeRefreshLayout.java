/*
 * A SwipeRefreshLayout with one shortcut, setRefreshEnd, which hides the refresh spinner.
 */
package com.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class XSwipeRefreshLayout extends SwipeRefreshLayout {

    public XSwipeRefreshLayout(Context context) {
        super(context);
    }

    public XSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ends the refresh animation, whether a swipe started it or setRefreshing(true) did.
     */
    public void setRefreshEnd() {
        setRefreshing(false);
    }
}
