/*
 * Shows a refund form that loads the account balance and refundable amount, lets the user pick a
 * payout option and submits the request through WalletModule. initData subscribes to two LiveData
 * streams and then asks for the account info; one stream fills the amount fields, the other
 * reports the submit result. Between clicks, type carries the picked option and canClick allows
 * one request at a time.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.adapter.DialogListAdapter;
import com.android.library.entity.MultiItemData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.ApplyBackData;
import com.evlaVan.appmodule.ui.mview.TextDialogView;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.List;

public class RefundActivity extends BaseActivity<WalletModule> {

    @BindView(R.id.tv_refundmes)
    TextView tv_refundmes;
    @BindView(R.id.tv_refund_balance)
    TextView tv_refund_balance;
    @BindView(R.id.tv_refund_withdrawal)
    TextView tv_refund_withdrawal;
    @BindView(R.id.edt_refund_balance)
    EditText edt_refund_balance;
    @BindView(R.id.tv_refund_poundage)
    TextView tv_refund_poundage;
    @BindView(R.id.tv_refund_actual)
    TextView tv_refund_actual;
    @BindView(R.id.edt_refund_account)
    EditText edt_refund_account;
    @BindView(R.id.edt_refund_name)
    EditText edt_refund_name;
    @BindView(R.id.edt_refund_type)
    TextView edt_refund_type;
    /**
     * Stays null until the first account info arrives; afterTextChanged does nothing while it is
     * null.
     */
    private ApplyBackData ud = null;
    /**
     * Either 1 or 2, set by the picker as position plus one; it starts at 2, so submit works
     * without opening the picker.
     */
    private int type = 2;//提现方式
    /**
     * Set false when a request is sent and back to true only when the refund stream emits a
     * non-null result, so repeated taps send one request.
     */
    private boolean canClick = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("退款", 0, 0);
        tv_refundmes.setText("经审核后，退款预计1-3个工作日到账(不含周末及法定节假日)；周末及法定节假日审核时间可能延长，敬请见谅；");

    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getOrderrdInfoLiveData().observe(this, new Observer<ApplyBackData>() {
            @Override
            public void onChanged(ApplyBackData applyBackData) {
                // Stored even when an error is reported, which enables afterTextChanged; the
                // amount fields are filled only when the error text is empty.
                ud = applyBackData;
                if (applyBackData.getError().equals("")) {
                    tv_refund_balance.setText(applyBackData.getPremain() + "");
                    tv_refund_withdrawal.setText(applyBackData.getRefundableAmount() + "");
                }
            }
        });

        mViewModel.getRefundLiveData().observe(this, new Observer<ApplyBackData>() {
            @Override
            public void onChanged(ApplyBackData applyBackData) {
                if (applyBackData != null) {
                    canClick = true;
                    // Empty error text means success and the screen closes; otherwise the error is
                    // shown and the user may submit again.
                    if (applyBackData.getError().equals("")) {
                        MToastUtils.ShortToast("提交成功");
                        finish();
                    } else {
                        MToastUtils.ShortToast(applyBackData.getError());
                    }
                } else {
                    // A null result leaves canClick false, so the submit button stays inert for
                    // the rest of this screen's life.
                    MToastUtils.ShortToast("提现失败,请联系客服");
                }
            }
        });
        mViewModel.getOrderrdInfo();
    }

    @OnClick({R.id.lin_type, R.id.btn_refund, R.id.tvRefundInfo})
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.lin_type) {
            List<MultiItemData> list = new ArrayList<>();
            list.add(new MultiItemData("微信", 1, 1));
            list.add(new MultiItemData("支付宝", 1, 2));
            DialogPlus dialog = DialogPlus.newDialog(this)
                    .setAdapter(new DialogListAdapter(this, list))
                    .setOnItemClickListener((dialog1, item, view1, position) -> {
                        edt_refund_type.setText(list.get(position).getTitle());
                        switch (position) {
                            case 0:
                                MToastUtils.ShortToast("微信提现暂不可用");
                                edt_refund_account.setHint("请输入微信账号");
                                edt_refund_name.setHint("请输入用户真实姓名");
                                break;
                            case 1:
                                edt_refund_account.setHint("请输入支付宝账号");
                                edt_refund_name.setHint("请输入支付宝用户真实姓名");
                                break;
                        }
                        // Example: tapping the second entry (position 1) sets type 2, which
                        // submits; the first entry sets type 1, which on submit only shows the
                        // unavailable notice.
                        type = position + 1;
                        dialog1.dismiss();
                    })
                    .setFooter(R.layout.dialog_list_bottom)
                    .setExpanded(false)
                    .create();
            // The footer's tvText view closes the dialog without changing the option.
            View bottomVie = dialog.getFooterView();
            bottomVie.findViewById(R.id.tvText).setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } else if (id == R.id.btn_refund) {
            switch (type) {
                case 1:
                    MToastUtils.ShortToast("微信提现暂不可用");
                    break;
                case 2:
                    if (canClick) {
                        canClick = false;
                        // Sends the shown texts in this order: balance, typed amount, fee, actual
                        // amount, account, name and refundable amount; nothing here checks for
                        // empty or out-of-range input.
                        mViewModel.Refund(getText(tv_refund_balance), getText(edt_refund_balance), getText(tv_refund_poundage), getText(tv_refund_actual), getText(edt_refund_account), getText(edt_refund_name), getText(tv_refund_withdrawal));
                    }
                    break;
            }
        } else if (id == R.id.tvRefundInfo) {//退款说明
            TextDialogView dialog1 = new TextDialogView(this);
            dialog1.getSureClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                }
            });
            dialog1.show();
        }

    }

    /**
     * Runs after every edit of the amount box; it sets the fee to 0 and copies the typed text into
     * the actual amount, e.g. typing 50 shows 0 and 50.
     */
    void afterTextChanged(Editable editable) {
        if (ud != null) {
            tv_refund_poundage.setText("0");
            tv_refund_actual.setText(editable.toString());
        }
    }
}
