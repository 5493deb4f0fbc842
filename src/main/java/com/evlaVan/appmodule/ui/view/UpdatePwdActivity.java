/*
 * Screen that only supplies activity_updatepwd as its layout to BaseActivity.
 */
package com.evlaVan.appmodule.ui.view;

import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;

public class UpdatePwdActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_updatepwd;
    }
}
