/*
 * LoadSir callback for the error state: inflates load_error_view and hands retry handling
 * unchanged to the base Callback implementation.
 */
package com.android.library.loadsir;

import android.content.Context;
import android.view.View;

import com.android.library.R;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.load_error_view;
    }

    @Override
    protected boolean onRetry(Context context, View view) {
        return super.onRetry(context, view);
    }
}
