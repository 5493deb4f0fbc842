package com.android.library.util;

public class ConvertUtils {

    /**
     * The number in the text, or 0 when the text is empty or no number.
     */
    public static double toDouble(CharSequence text) {
        if (StringUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
