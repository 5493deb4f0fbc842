/*
 * Shows the activity_guide layout and closes itself when the enter button is tapped, with
 * color_4dadff returned as the immersion bar color.
 */
package com.an.anble.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.an.anble.R;
import com.android.library.mvvm.BleBaseActivity;

public class GuideActivity extends BleBaseActivity implements View.OnClickListener {

    private AppCompatButton btn_enter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        btn_enter = findViewById(R.id.btn_enter);

        btn_enter.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_guide;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Finishing returns the user to whichever activity opened this screen.
            case R.id.btn_enter:
                finish();
                break;
        }
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.color_4dadff;
    }
}
