package com.android.library.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableUtils {

    /**
     * The text with characters start (inclusive) to end (exclusive) in the given colour.
     */
    public static SpannableString setColor(String text, int start, int end, int color) {
        return setColor(new SpannableString(text), start, end, color);
    }

    public static SpannableString setColor(SpannableString text, int start, int end, int color) {
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
