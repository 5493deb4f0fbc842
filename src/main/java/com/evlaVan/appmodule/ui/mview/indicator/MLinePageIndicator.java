package com.evlaVan.appmodule.ui.mview.indicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same line-style page indicator as the library's, under the name this module's layouts use.
 */
public class MLinePageIndicator extends com.android.library.widget.indicator.MLinePageIndicator {

    public MLinePageIndicator(Context context) {
        super(context);
    }

    public MLinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
