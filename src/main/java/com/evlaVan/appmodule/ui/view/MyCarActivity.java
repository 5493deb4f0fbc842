/*
 * Shows the saved vehicle number and VIN, read from preferences under the keys "carNo" and
 * "carVin", and opens an edit screen for either one when its row is tapped. Each editor is started
 * for a result. A RESULT_OK return with request code 1001 or 1002 re-reads both values, so the
 * screen shows what the editor saved.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;

public class MyCarActivity extends BaseActivity<MyViewModel> {
    private String carNo = "", carVin = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mycar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("我的车辆", 0, 0);
        resumeData();
    }

    /**
     * An empty stored value leaves the TextView's current text in place rather than clearing it.
     */
    private void resumeData() {
        carNo = PreferencesUtils.getString(this, "carNo");
        carVin = PreferencesUtils.getString(this, "carVin");
        if (!StringUtils.isEmpty(carNo))
            tv_carNo.setText(carNo);
        if (!StringUtils.isEmpty(carVin))
            tv_carVin.setText(carVin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 1002 comes from the vehicle-number row and 1001 from the VIN row, and either one
            // refreshes both fields. Any other code, or a cancelled result, leaves the display
            // unchanged.
            if (requestCode == 1001 || requestCode == 1002) {
                resumeData();
            }
        }
    }

    @BindView(R.id.tvCarNo)
    TextView tv_carNo;

    @BindView(R.id.tvCarVin)
    TextView tv_carVin;

    @OnClick({R.id.reMyCar1, R.id.reMyCar2})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.reMyCar1:
                startToActivityForResult(AddCarActivity.class, 1002);
                break;
            case R.id.reMyCar2:
                startToActivityForResult(AddCarVinActivity.class, 1001);
                break;
        }
    }

}
