/*
 * Shop detail screen that only supplies the layout resource its base activity asks for.
 */
package com.an.shop.ui;

import com.an.shop.R;
import com.android.library.mvvm.BaseActivity;

/**
 * 详情
 * **/
public class ShopInfoActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.acivity_shop_desc;
    }
}
