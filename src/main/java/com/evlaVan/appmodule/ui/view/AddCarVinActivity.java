/*
 * A one-field form for the VIN. It opens prefilled with the stored value, refuses an empty entry
 * with a toast, and sends the text to MyViewModel.updateCarVin. It closes only when the view
 * model's load event reports state "10".
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.android.library.constant.Event;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;

/**
 * Edits the VIN (mini/bindUserVin). MyViewModel stores it under pref "carVin" on success and sends
 * Event "10", which returns RESULT_OK to MyCarActivity.
 */
public class AddCarVinActivity extends BaseActivity<MyViewModel> {

    private EditText edt_car_vin;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_addcarvin;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("车架号", 0, 0);
        edt_car_vin = findViewById(R.id.edt_car_vin);
        // Prefilling lets the user correct the stored VIN instead of typing it again.
        edt_car_vin.setText(PreferencesUtils.getString(this, "carVin"));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // An empty field stops the request here, so the server never receives a blank VIN.
            if (StringUtils.isEmpty(getText(edt_car_vin))) {
                MToastUtils.ShortToast("请输入车架号(VIN)");
                return;
            }
            mViewModel.updateCarVin(getText(edt_car_vin));
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Only state "10" closes the screen; other load states leave it open for another try.
        mViewModel.getLoad().observe(this, new Observer<Event>() {
            @Override
            public void onChanged(Event event) {
                if ("10".equals(event.getState())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
