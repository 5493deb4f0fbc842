/*
 * Binds unpaid-charge rows. Each row gets a check mark from the item's checked flag, the pillar
 * name, order code, end time, source and amount, plus a tappable check area.
 */
package com.evlaVan.appmodule.ui.adapter;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.DebtBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DebtAdapter extends BaseQuickAdapter<DebtBean.DataDTO, BaseViewHolder> {

    public DebtAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DebtBean.DataDTO item) {
        // The background follows isCheck on every bind, so a recycled row never keeps the previous
        // item's check state.
        if (item.isCheck()) {
            helper.getView(R.id.iv_check).setBackgroundResource(R.drawable.btn_radio_on);
        } else {
            helper.getView(R.id.iv_check).setBackgroundResource(R.drawable.btn_radio_off);
        }
        // The amount appears twice, once with a label and once with a 元 suffix. Clicks on
        // lin_check reach the owning screen as child clicks.
        helper.setText(R.id.tv_name, item.getPillarName())
                .setText(R.id.tv_code, "订单编号: " + item.getOrderreCode())
                .setText(R.id.tv_time, "充电时间: " + item.getGmtEnd())
                .setText(R.id.tv_price, "欠费金额: " + item.getPriceCharge())
                .setText(R.id.tv_from, "欠费来源: " + item.getSource())
                .setText(R.id.tv_money, item.getPriceCharge() + "元")
                .addOnClickListener(R.id.lin_check);

    }
}
