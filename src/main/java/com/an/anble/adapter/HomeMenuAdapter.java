/*
 * Binds home menu tiles: the title comes from the item's name, and the icon resource id is set as
 * the view's background, so the drawable stretches to the view's bounds.
 */
package com.an.anble.adapter;

import com.an.anble.R;
import com.an.anble.bean.HomeMenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

    public HomeMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.getView(R.id.iv_icon).setBackgroundResource(item.getIcon());
    }
}
