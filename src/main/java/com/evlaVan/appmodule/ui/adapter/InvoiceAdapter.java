/*
 * Binds each bill entry of the invoice selection list to a row with its name, paid amount and a
 * radio-style check icon.
 */
package com.evlaVan.appmodule.ui.adapter;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.BizInvoiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvoiceAdapter extends BaseQuickAdapter<BizInvoiceBean.OrderListDTO, BaseViewHolder> {

    public InvoiceAdapter(int layoutResId, List< BizInvoiceBean.OrderListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BizInvoiceBean.OrderListDTO item) {
        // Registering iv_check as a child click lets the host's item-child listener toggle the
        // entry's check flag.
        helper.setText(R.id.tv_account_name, item.getBizname())//账单名称
                .setText(R.id.tv_wallet_subaccount, item.getPayPrice() + "")//金额
                .addOnClickListener(R.id.iv_check);

        // Both branches set the drawable because a recycled row would otherwise keep the previous
        // entry's icon.
        if (item.isCheck()){
            helper.getView(R.id.iv_check).setBackgroundResource(R.drawable.btn_radio_on);
        }else {
            helper.getView(R.id.iv_check).setBackgroundResource(R.drawable.btn_radio_off);
        }
    }
}
