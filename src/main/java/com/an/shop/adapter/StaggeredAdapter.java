/*
 * Fills each masonry cell with the bean's image resource and caption; BaseQuickAdapter calls
 * convert for each bound cell, using the layout given to the constructor.
 */
package com.an.shop.adapter;

import com.an.shop.R;
import com.an.shop.bean.StaggeredBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StaggeredAdapter extends BaseQuickAdapter<StaggeredBean, BaseViewHolder> {
    public StaggeredAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaggeredBean item) {
        helper.setImageResource(R.id.masonry_item_img, item.getIcon())
                .setText(R.id.masonry_item_title, item.getText());
    }
}
