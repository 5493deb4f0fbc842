/*
 * Lists sub-accounts with their operator name and balance, one row per entry, each with a charge
 * button.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.view.View;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.SubBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 子账户明细
 */
public class SubDetailAdapter extends BaseQuickAdapter<SubBean.ListsBean, BaseViewHolder> {
    public SubDetailAdapter(int layoutResId, List<SubBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubBean.ListsBean item) {

        helper.setText(R.id.tv_account_name,item.getYys());
        // Concatenating an empty string turns the balance into text before it is shown.
        helper.setText(R.id.tv_wallet_subaccount, item.getJe()+"");
        helper.getView(R.id.bt_charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
