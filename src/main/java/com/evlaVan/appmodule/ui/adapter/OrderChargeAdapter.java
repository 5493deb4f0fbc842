/*
 * Lists charging reservations with station, equipment, estimated price, date and time, and exposes
 * the cancel and edit buttons as child-click targets for the host screen.
 */
package com.evlaVan.appmodule.ui.adapter;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.OrderChargeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderChargeAdapter extends BaseQuickAdapter<OrderChargeBean, BaseViewHolder> {

    public OrderChargeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderChargeBean item) {

        helper.setText(R.id.tv_site, item.getExtendStr())// 场站
                .setText(R.id.tv_equipment, item.getMemo())//设备
                .setText(R.id.tv_money, item.getPricePre())//预计金额
                .setText(R.id.tv_date, item.getReserveDate())//预约日期
                .setText(R.id.tv_hour, item.getReserveHour() + ":" + item.getReserveMinute())
                .addOnClickListener(R.id.tv_cancle)
                .addOnClickListener(R.id.tv_edit);
    }
}
