package com.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The phone and code fields of the login and reset screens.
 */
public class SeniorEditText extends AppCompatEditText {

    public SeniorEditText(Context context) {
        super(context);
    }

    public SeniorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
