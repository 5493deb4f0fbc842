/*
 * LoadSir callback that supplies the load_loading_view layout as its state view.
 */
package com.android.library.loadsir;

import com.android.library.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallBack extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.load_loading_view;
    }
}
