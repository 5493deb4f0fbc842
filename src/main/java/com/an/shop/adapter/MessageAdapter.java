/*
 * Renders each MessageBean row by copying its title, description and time into three text views,
 * so the layout id given to the constructor must contain all three.
 */
package com.an.shop.adapter;

import com.an.shop.R;
import com.an.shop.bean.MessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_info, item.getDesc())
                .setText(R.id.tv_time, item.getTime());
    }
}
