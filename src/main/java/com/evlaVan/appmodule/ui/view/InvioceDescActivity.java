/*
 * Shows the details of one invoice record. initView reads the record id from the inherited bundle.
 * initData passes that id to WalletModule.billingDetailsInfo and observes the model's base result.
 * The observer copies each field of the returned MemberInvoiceDTO into its TextView. initData
 * sends whatever id holds at that moment, so it depends on initView having stored the id first.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.bean.InvioceDescBean;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;

public class InvioceDescActivity extends BaseActivity<WalletModule> {

    /**
     * Starts as an empty string and stays so when no bundle is present. Bundle.getString returns
     * null when the "id" key is missing, so the value sent can also be null.
     */
    String id = "";

    @BindView(R2.id.tv_fp_type)
    TextView tv_fp_type;

    @BindView(R2.id.tv_tt_type)
    TextView tv_tt_type;

    @BindView(R2.id.tv_cpy)
    TextView tv_cpy;

    @BindView(R2.id.tv_cpy_code)
    TextView tv_cpy_code;

    @BindView(R2.id.tv_content)
    TextView tv_content;

    @BindView(R2.id.tv_price)
    TextView tv_price;

    @BindView(R2.id.tv_mail)
    TextView tv_mail;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoicedesc;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("开票详情", 0, 0);

        if (bundle != null) {
            id = bundle.getString("id");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.billingDetailsInfo(id);
        mViewModel.getBaseResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The observer is raw, so each emitted value arrives as Object and is cast; this
                // screen expects only InvioceDescBean on the base result.
                InvioceDescBean bean = (InvioceDescBean) o;
                InvioceDescBean.MemberInvoiceDTO info = bean.getMemberInvoice();
                // Comparing as "1".equals(...) keeps a null code from throwing: any value other
                // than "1", null included, takes the else branch.
                if ("1".equals(info.getItypeInv())) {
                    tv_fp_type.setText("电子发票");
                } else {
                    tv_fp_type.setText("纸质发票");
                }
                if ("1".equals(info.getInvoiceType())) {
                    tv_tt_type.setText("个人");
                } else {
                    tv_tt_type.setText("企业单位");
                }
                tv_cpy.setText(info.getInvname());
                // A null or empty tax number shows the placeholder instead of a blank field.
                tv_cpy_code.setText(TextUtils.isEmpty(info.getInvtax()) ? "无"
                        : info.getInvtax());
                // Uses the same placeholder rule as the tax number, written with the test negated.
                tv_content.setText(!TextUtils.isEmpty(info.getInvdetail()) ? info.getInvdetail() : "无");
                tv_price.setText(info.getInvmoney() + "元");
                tv_mail.setText(info.getEmail());
            }
        });
    }

}
