package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.library.constant.Constant;
import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;

/**
 * Shows the bound phone (Constant.KEY extra). btn_bind opens BindPhoneActivity2 with the same
 * number, which verifies it and takes the new one. Views are bound by the shipped
 * BindPhoneActivity_ViewBinding.
 */
public class BindPhoneActivity extends BaseActivity {

    EditText edt_phone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("绑定手机", 0, 0);
        edt_phone.setFocusable(false);
        if (bundle != null) {
            edt_phone.setText(bundle.getString(Constant.KEY));
        }
    }

    public void onclick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY, getText(edt_phone));
        startToActivity(BindPhoneActivity2.class, bundle);
        finish();
    }
}
