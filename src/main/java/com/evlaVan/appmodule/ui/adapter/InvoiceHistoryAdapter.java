/*
 * Shows past invoice requests, one row per entry, with the amount in yuan, the date and a status
 * label.
 */
package com.evlaVan.appmodule.ui.adapter;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.InvoiceHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InvoiceHistoryAdapter extends BaseQuickAdapter<InvoiceHistoryBean.ListsDTO, BaseViewHolder> {

    public InvoiceHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceHistoryBean.ListsDTO item) {
        // Status shows "已申请" only for the string "1"; any other value, null included, shows "已开票".
        helper.setText(R.id.tv_money, "开票金额：" + item.getJe() + "元")
                .setText(R.id.tv_time, "开票日期：" + item.getDate())
                .setText(R.id.tv_status, "1".equals(item.getStatus()) ? "已申请" : "已开票");
    }
}
