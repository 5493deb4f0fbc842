package com.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The password field of the login and reset screens.
 */
public class PmsEditText extends AppCompatEditText {

    public PmsEditText(Context context) {
        super(context);
    }

    public PmsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
