/*
 * The "mine" tab shows the f_mine layout and restyles the status bar.
 */
package com.an.shop.ui.fragment;

import com.an.shop.R;
import com.android.library.mvvm.BaseFragment;
import com.gyf.immersionbar.ImmersionBar;

public class F_Mine extends BaseFragment {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.f_mine;
    }

    /**
     * 状态栏设置，有需要可复写
     */
    @Override
    public void initImmersionBar() {
        // After the base setup, the bar gets a fixed color, light text because dark font is off,
        // and fits system windows, and init applies the chain.
        super.initImmersionBar();
        ImmersionBar
                .with(_mActivity)
                //状态栏颜色
                .statusBarColor(R.color.color_1aff1924)
                //状态栏字体颜色
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }
}
