/*
 * A one-field form for the plate number. It opens prefilled with the stored value, refuses an
 * empty entry with a toast, and sends the text to MyViewModel.updateCarNo. It closes only when the
 * view model's load event reports state "10".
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
 * Edits the plate number (mini/changeCarNo). MyViewModel stores it under pref "carNo" on success and sends
 * Event "10", which returns RESULT_OK to MyCarActivity.
 */
public class AddCarActivity extends BaseActivity<MyViewModel> {

    private EditText edt_car_no;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_addcar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("车牌号", 0, 0);
        edt_car_no = findViewById(R.id.edt_car_no);
        // Prefilling lets the user edit the current plate rather than retype it.
        edt_car_no.setText(PreferencesUtils.getString(this, "carNo"));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // An empty field stops the request here, so the server never receives a blank plate.
            if (StringUtils.isEmpty(getText(edt_car_no))) {
                MToastUtils.ShortToast("请输入车牌号");
                return;
            }
            mViewModel.updateCarNo(getText(edt_car_no));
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
