/*
 * Shows the cancel-account screen. Tapping btn_cancle, wired by its ViewBinding class, opens
 * CancelSuccessActivity, which logs the user out when they leave it.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;

public class CancellationActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_canclelation;
    }
    @OnClick(R.id.btn_cancle)
    public void onclick(View v){
        startToActivity(CancelSuccessActivity.class);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("注销账号", 0, 0);
    }
    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }
}
