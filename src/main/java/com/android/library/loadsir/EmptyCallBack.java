/*
 * LoadSir callback that supplies the load_empty_view layout; its reload hook only defers to the
 * base Callback, so reload behaves as the default.
 */
package com.android.library.loadsir;

import android.content.Context;
import android.view.View;

import com.android.library.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallBack extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.load_empty_view;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return super.onReloadEvent(context, view);
    }
}
