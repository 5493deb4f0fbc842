/*
 * A two-field form for the card number and password. Both must be non-empty before
 * MyViewModel.addCard is called. The add-card LiveData then reports the outcome as an ErrorBean:
 * the screen closes with RESULT_OK on success, or shows the server's error text and stays open so
 * the user can retry.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.android.library.entity.ErrorBean;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;

/**
 * Binds a charge card by number and password (wechatApi/bindingCard). MyCardActivity reloads its
 * lists in onResume when this screen closes.
 */
public class AddCardActivity extends BaseActivity<MyViewModel> {

    private EditText edt_card_no, edt_card_pwd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_addcard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("绑定充电卡", 0, 0);
        edt_card_no = findViewById(R.id.edt_card_no);
        edt_card_pwd = findViewById(R.id.edt_card_pwd);
        findViewById(R.id.btn_add_card).setOnClickListener(v -> {
            // The number is checked before the password, so only the first missing field is shown
            // in the toast.
            if (StringUtils.isEmpty(getText(edt_card_no))) {
                MToastUtils.ShortToast("请输入卡号");
                return;
            }
            if (StringUtils.isEmpty(getText(edt_card_pwd))) {
                MToastUtils.ShortToast("请输入卡密码");
                return;
            }
            mViewModel.addCard(getText(edt_card_no), getText(edt_card_pwd));
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty error means the server bound the card.
        mViewModel.getAddCardListData().observe(this, new Observer<ErrorBean>() {
            @Override
            public void onChanged(ErrorBean errorBean) {
                // A null value carries no outcome and is ignored.
                if (errorBean == null) return;
                if (StringUtils.isEmpty(errorBean.getError())) {
                    MToastUtils.ShortToast("绑定成功");
                    // RESULT_OK tells the caller the binding succeeded before this screen
                    // finishes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The server's message is shown as it is, and the fields keep their input for
                    // a retry.
                    MToastUtils.ShortToast(errorBean.getError());
                }
            }
        });
    }
}
