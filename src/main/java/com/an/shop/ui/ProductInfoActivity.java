/*
 * Product detail screen whose only behavior is naming the layout its base activity asks for.
 */
package com.an.shop.ui;

import com.an.shop.R;
import com.android.library.mvvm.BaseActivity;

/**
 * 详情
 * **/
public class ProductInfoActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.acivity_product_desc;
    }
}
