/*
 * A TextView that always reports itself as focused; its four constructors pass straight to
 * TextView.
 */
package com.an.anble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    // 此方法永远返回true
    @Override
    public boolean isFocused() {

        // TextView runs a marquee only on a focused or selected view, so several of these can
        // scroll at once.
        return true;
    }

}
