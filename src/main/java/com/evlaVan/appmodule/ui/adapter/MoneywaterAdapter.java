/*
 * Lists account transactions: each row shows amount, serial id in two views, yys value, source,
 * creation date and balance, and the payType code picks a label and an amount colour. Codes 1 and
 * 4 use color_ff5d5d, codes 2 and 3 use color_1ecd24.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.OrderStreamData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class MoneywaterAdapter extends BaseQuickAdapter<OrderStreamData, BaseViewHolder> {
    private int visi = 0;
    private Map<Integer, Integer> visiable = new HashMap<Integer, Integer>();

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public MoneywaterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStreamData item) {
        visiable.put(helper.getLayoutPosition(), 0);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to "暂无" for the
        // merchant.
        helper.setText(R.id.tv_transaction_amount, item.getJe())//交易金额
                .setText(R.id.tv_code, item.getId())//流水号
                .setText(R.id.tv_code2, item.getId())
                .setText(R.id.tv_merchant, TextUtils.isEmpty(item.getYys()) ? "暂无" : item.getYys())//商户
                .setText(R.id.tv_user_type, item.getSource())//用户类型
                .setText(R.id.tv_create_t, item.getDate())//创建时间
                .setText(R.id.tv_amount, item.getUserBalance());//账户余额

        // payType must not be null, since switching on a null String throws NullPointerException.
        // Any code outside 1 to 4 sets neither the label nor the colour, so a recycled row keeps
        // both from the entry it showed before.
        switch (item.getPayType()) {
            case "1"://1充电 2充值 3退款 4欠费补交
                helper.setText(R.id.tv_paytype, "充电");
                ((TextView) helper.getView(R.id.tv_transaction_amount)).setTextColor(mContext.getResources().getColor(R.color.color_ff5d5d));

                break;
            case "2":
                helper.setText(R.id.tv_paytype, "充值");
                ((TextView) helper.getView(R.id.tv_transaction_amount)).setTextColor(mContext.getResources().getColor(R.color.color_1ecd24));
                break;
            case "3":
                helper.setText(R.id.tv_paytype, "退款");
                ((TextView) helper.getView(R.id.tv_transaction_amount)).setTextColor(mContext.getResources().getColor(R.color.color_1ecd24));
                break;
            case "4":
                helper.setText(R.id.tv_paytype, "欠费补交");
                ((TextView) helper.getView(R.id.tv_transaction_amount)).setTextColor(mContext.getResources().getColor(R.color.color_ff5d5d));
                break;

        }

    }
}
