/*
 * Reuses the activity_guide layout but relabels its enter button as back. Tapping that button
 * finishes this screen, and color_4dadff is returned as the immersion bar color.
 */
package com.an.anble.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.an.anble.R;
import com.android.library.mvvm.BleBaseActivity;

public class InstructionActivity extends BleBaseActivity implements View.OnClickListener {

    private AppCompatButton btn_enter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        btn_enter = findViewById(R.id.btn_enter);
        btn_enter.setOnClickListener(this);

        // Only the label changes. The button keeps the btn_enter id handled in onClick.
        btn_enter.setText(getString(R.string.back));

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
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
