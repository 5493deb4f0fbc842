/*
 * Shows refund requests with their id, account, amounts, date and a status label coloured by state
 * code. The status view's layout colours are cached on first bind and restored on every bind
 * before a state colour is applied.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.MyRefundBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyRefundAdapter extends BaseQuickAdapter<MyRefundBean.ListsDTO, BaseViewHolder> {

    public MyRefundAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRefundBean.ListsDTO item) {
        helper.setText(R.id.tv_myRefundCode,item.getId())
                .setText(R.id.tv_myRefundAccount,item.getAccount())
                .setText(R.id.tv_myRefundPrice,item.getPricePre())
                .setText(R.id.tv_myRefundSxf,item.getPricePay())
                .setText(R.id.tv_myRefundSjtx,item.getJe())
                .setText(R.id.tv_myRefundTime,item.getDate())
                .setText(R.id.tv_myRefundTxje,item.getJe());
        String status="";
        TextView statusView = helper.getView(R.id.tv_myRefundStatus);
        // The tag keyed by the view's own id holds the ColorStateList from inflation. Restoring it
        // first stops a recycled row that used color_0a8dff or color_fc2534 for state 2 or 3 from
        // keeping that colour for other states.
        Object defaultColors = statusView.getTag(R.id.tv_myRefundStatus);
        if (defaultColors == null) {
            defaultColors = statusView.getTextColors();
            statusView.setTag(R.id.tv_myRefundStatus, defaultColors);
        }
        statusView.setTextColor((ColorStateList) defaultColors);
        // Codes outside 1 to 4 leave status empty, which clears the label. A null state throws
        // NullPointerException here.
        switch (item.getState()){
            case "1":
                status="待审核";
                break;
            case "2":
                status="已审核";
                ((TextView)helper.getView(R.id.tv_myRefundStatus)).setTextColor(mContext.getResources().getColor(R.color.color_0a8dff));
                break;
            case "3":
                status="拒绝";
                ((TextView)helper.getView(R.id.tv_myRefundStatus)).setTextColor(mContext.getResources().getColor(R.color.color_fc2534));
                break;
            case "4":
                status="部分审核通过";
                break;
        }
        helper.setText(R.id.tv_myRefundStatus,status);
    }
}
