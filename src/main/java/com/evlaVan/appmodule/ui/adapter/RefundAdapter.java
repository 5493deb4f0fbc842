/*
 * Shows one refundable payment per row: description, pay time, trade number and paid amount, with
 * a radio icon that reflects the item's check flag.
 */
package com.evlaVan.appmodule.ui.adapter;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.RefundNewData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 退款
 */
public class RefundAdapter extends BaseQuickAdapter<RefundNewData.CmbPayListDTO, BaseViewHolder> {
    public RefundAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, RefundNewData.CmbPayListDTO item) {
        // Concatenating an empty string turns the paid amount into text before it is shown.
        helper.setText(R.id.tv_status,item.getSubjectBody())
                .setText(R.id.tv_chargetime,item.getPayTime())
                .setText(R.id.tv_name,item.getOutTradeNo())
                .setText(R.id.tv_money,item.getPayactual()+"");
         // Both branches set the icon, so a recycled row never keeps the previous item's check
         // state.
         if(item.isCheck()){
             helper.getView(R.id.iv_check).setBackgroundResource(R.drawable.btn_radio_on);
         }else{
             helper.getView(R.id.iv_check).setBackgroundResource(R.drawable.btn_radio_off);
         }
    }
}
