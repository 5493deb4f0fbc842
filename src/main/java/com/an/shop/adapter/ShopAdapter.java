/*
 * Shows each ShopBean as a row whose tv_name1 text view holds the name; the row layout comes from
 * the constructor argument.
 */
package com.an.shop.adapter;

import com.an.shop.R;
import com.an.shop.bean.ShopBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {

    public ShopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        helper.setText(R.id.tv_name1, item.getName());
    }
}
