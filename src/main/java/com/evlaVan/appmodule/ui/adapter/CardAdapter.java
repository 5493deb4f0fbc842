/*
 * Binds recharge-card rows showing the card number, company and type. Clicks on the unbind and
 * reset buttons reach the owning screen as child-click events.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.RehargeCardData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CardAdapter extends BaseQuickAdapter<RehargeCardData, BaseViewHolder> {
    public CardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RehargeCardData item) {
        helper.setText(R.id.tv_num,item.getKh())
                .setText(R.id.tv_card_company,item.getBizName()).
                setText(R.id.tv_card_type,item.getType()).
                addOnClickListener(R.id.tv_unbound)
                .addOnClickListener(R.id.tv_reset);
        // Reset is visible only when the status is exactly "1"; any other value hides it. The
        // status must be non-null because equals is called on it.
        if (item.getStatus().equals("1")){
           ( (TextView)helper.getView(R.id.tv_reset)).setVisibility(View.VISIBLE);
        } else {
            ( (TextView)helper.getView(R.id.tv_reset)).setVisibility(View.GONE);
        }
    }

}
