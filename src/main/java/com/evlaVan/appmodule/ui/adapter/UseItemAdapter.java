/*
 * Binds each option's text into tv_one_item for a nested list in UseAdapter, using the layout the
 * caller passes in, and draws the customer-service entry in bold.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.UseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UseItemAdapter extends BaseQuickAdapter<UseBean, BaseViewHolder> {


    public UseItemAdapter(int layoutResId, List<UseBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, UseBean item) {
        // The typeface is set in both branches because rows are recycled, so a reused bold view
        // has to be reset to normal.
        if (item.getText().contains("更多问题，询问智能客服")) {
            ((TextView) helper.getView(R.id.tv_one_item)).setTypeface(Typeface.DEFAULT_BOLD);//加粗
        } else {
            ((TextView) helper.getView(R.id.tv_one_item)).setTypeface(Typeface.DEFAULT);
        }
        helper.setText(R.id.tv_one_item, item.getText());


    }
}
