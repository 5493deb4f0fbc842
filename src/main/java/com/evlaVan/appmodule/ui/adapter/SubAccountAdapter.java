/*
 * Binds sub-account transaction rows: amount, order number, operator, date and balance, with a
 * type label and amount colour picked from the status string.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.SubAccountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class SubAccountAdapter extends BaseQuickAdapter<SubAccountBean, BaseViewHolder> {
    private int visi = 0;
    private Map<Integer, Integer> visiable = new HashMap<Integer, Integer>();

    public SubAccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubAccountBean item) {
        // Records the bound layout position with the value 0 on every bind.
        visiable.put(helper.getLayoutPosition(), 0);
        // These two views are hidden on every bind, so recycled rows never show them.
        helper.getView(R.id.tv_mw3).setVisibility(View.GONE);
        helper.getView(R.id.tv_code2).setVisibility(View.GONE);
        helper.setText(R.id.tv_transaction_amount, item.getJe())//交易金额
                .setText(R.id.tv_code, item.getId())//交易订单号
                .setText(R.id.tv_merchant, item.getYys())//运营商
                .setText(R.id.tv_user_type, "平台账户")
                .setText(R.id.tv_create_t, item.getDate())
                .setText(R.id.tv_amount, item.getSubBalance());
         //交易类型
        switch (item.getStatus() ) {
            // Status is compared as text. A value other than "1", "2" or "3" sets neither the
            // label nor the colour, so a recycled row keeps what it showed before.
            case "1":
                helper.setText(R.id.tv_paytype,"充电");
                ((TextView)helper.getView(R.id.tv_transaction_amount)).setTextColor(mContext.getResources().getColor(R.color.color_ff5d5d));
                break;
            // Recharge and refund share the green amount colour; only charging uses red.
            case "2":
                helper.setText(R.id.tv_paytype,"充值");
                ((TextView)helper.getView(R.id.tv_transaction_amount)).setTextColor(mContext.getResources().getColor(R.color.color_1ecd24));
                break;
            case "3":
                helper.setText(R.id.tv_paytype,"退款");
                ((TextView)helper.getView(R.id.tv_transaction_amount)).setTextColor(mContext.getResources().getColor(R.color.color_1ecd24));
                break;

        }

    }

}
