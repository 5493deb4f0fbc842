/*
 * Lists the orders passed in the launching bundle, lets the user tick some or all of them, and
 * posts a refund for the ticked orders over HTTP. corder and cmoney hold the ticked count and
 * total; the select-all box and the item click both recount them and then call setText, which
 * redraws the summary line. onclick joins the ticked order numbers, and if any are ticked, refund
 * caps the amount at the balance and posts it.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.an.anble.utils.OkGoUtils;
import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.SpannableUtils;
import com.android.library.widget.XRecyclerView;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.RefundAdapter;
import com.evlaVan.appmodule.ui.bean.RefundNewData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.ra_select)
    CheckBox ra_select;
    @BindView(R.id.tv_selece)
    TextView tv_selece;
    /**
     * Replaced in initView by the bundle's "data" list; the ticks the code toggles are stored on
     * these items.
     */
    List<RefundNewData.CmbPayListDTO> mlist = new ArrayList<>();
    private RefundAdapter adapter;
    private String tip = "";//"已选xx个订单，共xx 元，账户余额xx 元";
    private String bizId = "";
    private String curYear = "";
    /**
     * Recomputed from zero on every select-all or item tap, never updated step by step.
     */
    private int corder = 0;//选中订单数
    private double cmoney = 0d;//选中订单总价
    private double balance = 0d;//账户余额
    private StringBuffer ids;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_refund_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("自动退款", 0, 0);
        // Reads the bundle held by BaseActivity, so the caller must supply "balance" and "data".
        balance = bundle.getDouble("balance");
        mlist = (List<RefundNewData.CmbPayListDTO>) bundle.getSerializable("data");
        ra_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                corder = 0;
                cmoney = 0d;
                if (ra_select.isChecked()) {
                    for (int i = 0; i < mlist.size(); i++) {
                        mlist.get(i).setCheck(true);
                        adapter.notifyDataSetChanged();
                        corder++;
                        // Adds through BigDecimal built from decimal strings, so 0.1 plus 0.2
                        // gives a total of 0.3 rather than 0.30000000000000004.
                        cmoney = new BigDecimal(cmoney + "").add(new BigDecimal(Double.valueOf(mlist.get(i).getPayactual()) + "")).doubleValue();
                    }
                } else {
                    // Unticking all leaves corder and cmoney at the zeroes set above.
                    for (int i = 0; i < mlist.size(); i++) {
                        mlist.get(i).setCheck(false);
                        adapter.notifyDataSetChanged();
                    }
                }

                setText();
            }
        });
        adapter = new RefundAdapter(R.layout.adapter_refund);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        /**分割线 **/
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(0)
                .sizeResId(R.dimen.dp_18).build());
        adapter.setNewData((List<RefundNewData.CmbPayListDTO>) bundle.getSerializable("data"));
        setText();
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                corder = 0;
                cmoney = 0d;
                // Toggles the tapped item, then recounts every item instead of adjusting the
                // totals.
                if (mlist.get(position).isCheck() & mlist.get(position) != null) {
                    mlist.get(position).setCheck(false);
                } else {
                    mlist.get(position).setCheck(true);
                }
                adapter.notifyDataSetChanged();

                for (int i = 0; i < mlist.size(); i++) {
                    if (mlist.get(i).isCheck()) {
                        corder++;
                        cmoney = new BigDecimal(cmoney + "").add(new BigDecimal(Double.valueOf(mlist.get(i).getPayactual()) + "")).doubleValue();
                    }
                }
                // The select-all box follows the list: it is ticked only when every item is
                // ticked.
                if (corder == mlist.size()) {
                    ra_select.setChecked(true);
                } else {
                    ra_select.setChecked(false);
                }
                setText();
            }
        });
    }

    private void setText() {
        // Example: 3 orders worth 45.5 with a balance of 100 give 已选3个订单，共45.5元，账户余额100.0元.
        tip = String.format("已选%s个订单，共%s元，账户余额%s元", corder, cmoney, balance);
        // The two coloured spans are found by fixed offsets: the count starts at index 2 after the
        // two leading characters, and the money starts five characters after the count ends, at
        // count length plus 7; with count 3 and money 45.5 the spans are [2,3) and [8,12).
        // Changing the format text shifts these offsets.
        SpannableString msp = SpannableUtils.setColor(SpannableUtils.setColor(tip, 2, String.valueOf(corder).length() + 2, getResources().getColor(R.color.color_0a8dff)), String.valueOf(corder).length() + 7, String.valueOf(corder).length() + 7 + String.valueOf(cmoney).length(), getResources().getColor(R.color.color_0a8dff));
        tv_selece.setText(msp);
    }

    @OnClick(2131427488)
    public void onclick(View view) {
        // Each ticked order number is followed by a comma, e.g. A,B, for two orders.
        ids = new StringBuffer();
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).isCheck()) {
                ids.append(mlist.get(i).getOutTradeNo() + ",");
            }
        }
        // The loading dialog is shown only when something is ticked; refund's callbacks hide it.
        if (corder != 0) {
            showLoadingDialog2("退款处理中,请稍等...");
            refund(ids.toString());
        } else {
            MToastUtils.ShortToast("请选择要退款的订单");
        }
    }

    private void refund(String ids) {
        HttpParams params = new HttpParams();
        // 退款金额不超过账户余额
        if (balance < cmoney) {
            // The cap is written back to cmoney, e.g. 45.5 selected with a balance of 30 sends
            // 30.0.
            cmoney = balance;
        }
        params.put("refundMoney", cmoney + "");
        params.put("ids", ids);
        OkGoUtils.postParamsToken(com.evlaVan.appmodule.ui.utils.URLS.BASE_URL + "html/cmbpay_refund_minapp_apply.html", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideLoadingDialog();
                try {
                    // The msg toast shows whatever the code is, and only code "200" closes the
                    // screen. A body that is not JSON, or lacks these keys, is logged and a
                    // notice is shown.
                    JSONObject object = new JSONObject(response.body());
                    MToastUtils.ShortToast(object.getString("msg"));
                    if (object.getString("code").equals("200")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MToastUtils.ShortToast("退款结果未知,请稍后查看账户余额");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoadingDialog();
            }
        });
    }
}
