/*
 * Binds each message to a row with its text and date, and registers lin_discollect as a
 * child-click target for the host's child-click listener.
 */
package com.evlaVan.appmodule.ui.adapter;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.MessageItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyMessageAdapter extends BaseQuickAdapter<MessageItem, BaseViewHolder> {

    public MyMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageItem item) {
        helper.setText(R.id.tv_message_c, item.getDesc())
                .setText(R.id.tv_message_t, item.getDate())
                .addOnClickListener(R.id.lin_discollect);

    }
}
