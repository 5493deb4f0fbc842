/*
 * Renders selectable orders for invoicing: each row shows the entry's description, yys value, date
 * and amount, plus a check icon that mirrors its check flag.
 */
package com.evlaVan.appmodule.ui.adapter;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.InvoiceOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InvoiceOrderAdapter extends BaseQuickAdapter<InvoiceOrderBean.ListsDTO, BaseViewHolder> {

    public InvoiceOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceOrderBean.ListsDTO item) {
        helper.setText(R.id.tv_chargetime, item.getDesc())
                .setText(R.id.tv_name, item.getYys())
                .setText(R.id.tv_time, item.getDate())
                .setText(R.id.tv_money, item.getJe() + "");

        // Both branches set the drawable so a recycled row never keeps the previous entry's check
        // state.
        if(item.isCheck()){
            helper.getView(R.id.iv_check).setBackgroundResource(R.drawable.btn_radio_on);
        }else {
            helper.getView(R.id.iv_check).setBackgroundResource(R.drawable.btn_radio_off);
        }

    }
}
