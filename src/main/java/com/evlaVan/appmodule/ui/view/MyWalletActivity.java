/*
 * Shows the wallet balance and sub-account amount, and routes taps to the sub-account, top-up,
 * money-flow, invoice and refund screens. Balances come from WalletModule's LiveData: initData
 * fetches them and onResume fetches them again. The refund button depends on a separate POST made
 * in getRefund. Its callback sets reFundClick, refundNew, list, balance and msg, and onViewClicked
 * reads those fields to choose between a toast, RefundActivity, or RefundListActivity with the
 * fetched list.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.an.anble.utils.OkGoUtils;
import com.an.anble.utils.PreferencesUtils;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.bean.RefundNewData;
import com.evlaVan.appmodule.ui.bean.WalletData;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity<WalletModule> {
    @BindView(R2.id.tv_wallet_balance)
    TextView tv_wallet_balance;
    @BindView(R2.id.tv_wallet_subaccount)
    TextView tv_wallet_subaccount;
    /**
     * reFundClick means the refund check has answered without refusing. refundNew selects the
     * list-based refund screen over the plain one.
     */
    private boolean reFundClick = false, refundNew = false;
    private List<RefundNewData.CmbPayListDTO> list;
    private double balance = 0;
    /**
     * Toasted when refund is tapped before the check answers. It is replaced by the server's text
     * when the server refuses refunds.
     */
    private String msg = "请稍后...";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("我的钱包", 0, 0);
    }

    @Override
    protected void initData() {
        mViewModel.getWalletLiveData().observe(this, new Observer<WalletData>() {
            @Override
            public void onChanged(WalletData data) {
                tv_wallet_balance.setText(data.getPremain() + "");
                tv_wallet_subaccount.setText(data.getSubaccount() + "");
            }
        });
        // Results arrive in the observer above. onResume repeats this fetch whenever the screen
        // comes back to the foreground.
        mViewModel.getWalletData();
    }

    @OnClick({R2.id.tv_moneywater, R2.id.btn_topup, R2.id.btn_tuikuan, R2.id.re_walletsubaccount, R2.id.re_kaipiao, R2.id.re_invoice})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.re_walletsubaccount) {
            startToActivity(SubAccountActivity.class);
        } else if (id == R.id.btn_topup) {
            startToActivity(TopUpActivity.class);
        } else if (id == R.id.tv_moneywater) {
            startToActivity(MoneywaterActivity.class);
        } else if (id == R.id.btn_tuikuan) {
            // Before an answer, or after a refusal, a tap only toasts msg. After a 200 reply with
            // a non-empty cmbPayList it opens RefundListActivity. In the other answered cases it
            // opens RefundActivity.
            if (reFundClick) {
                if (refundNew) {
                    Bundle bundle = new Bundle();
                    // The parsed list and the server balance are passed under the keys data and
                    // balance.
                    bundle.putSerializable("data", (Serializable) list);
                    bundle.putDouble("balance", balance);
                    startToActivity(RefundListActivity.class, bundle);
                } else {
                    startToActivity(RefundActivity.class);
                }
            } else {
                MToastUtils.ShortToast(msg);
            }
        } else if (id == R.id.re_invoice) {
            //开票
            startToActivity(InvoiceListActivity.class);
        } else if (id == R.id.re_kaipiao) {
            //发票历史
            startToActivity(InvoiceHistoryActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before each refresh so taps made during the request toast msg instead of acting
        // on the previous answer.
        reFundClick = false;
        mViewModel.getWalletData();
        getRefund();
    }

    private void getRefund() {
        HttpParams httpParams = new HttpParams();
        // The stored USERID is sent as tokenCode.
        httpParams.put("tokenCode", PreferencesUtils.getString(this, "USERID"));
        OkGoUtils.postParamsToken(com.evlaVan.appmodule.ui.utils.URLS.BASE_URL + "html/cmbpay_minapp_list.html", httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Set before the code check, so any body that parses as JSON enables the
                    // button unless the refusal branch turns it off again. A body that is not JSON
                    // leaves it false.
                    reFundClick = true;
                    if(jsonObject.getString("code").equals("200")){
                        String cmbPayList = jsonObject.getString("cmbPayList");
                        // An empty cmbPayList leaves refundNew, balance and list holding whatever
                        // an earlier answer set.
                        if (!TextUtils.isEmpty(cmbPayList)) {
                            refundNew = true;
                            balance = jsonObject.getDouble("balance");
                            list = new Gson().fromJson(cmbPayList, new TypeToken<List<RefundNewData.CmbPayListDTO>>() {}.getType());
                        }
                    }else{
                        refundNew = false;
                        list = new ArrayList<>();
                        // A missing refundFlag throws JSONException, which is caught below after
                        // reFundClick is already true and refundNew cleared.
                        int refundFlag = jsonObject.getInt("refundFlag");
                        // Flags 3 and 4 block refunds. The button goes back to toasting, and msg
                        // keeps the server's text for later taps as well.
                        if(refundFlag == 3 || refundFlag ==4){
                            reFundClick = false;
                            msg = jsonObject.getString("msg");
                            MToastUtils.ShortToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request still enables the button and falls back to the plain
                // RefundActivity.
                reFundClick = true;
                refundNew = false;
            }
        });
    }
}
