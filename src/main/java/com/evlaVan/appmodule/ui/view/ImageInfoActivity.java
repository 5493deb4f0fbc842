/*
 * Titles the screen with the Constant.KEY string of the launch bundle, or a fixed title when the
 * bundle is absent or the string is empty. It then shows the fixed sp mipmap in the iv_info image
 * view.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.widget.ImageView;

import com.android.library.constant.Constant;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;

/**
 * Shows one long image in a scroll view. The title comes from the Constant.KEY extra.
 */
public class ImageInfoActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_imageinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        String title = bundle != null ? bundle.getString(Constant.KEY) : null;
        setTVTitle(StringUtils.isEmpty(title) ? "特价" : title, 0, 0);
        ImageView iv_info = findViewById(R.id.iv_info);
        iv_info.setImageResource(R.mipmap.sp);
    }
}
