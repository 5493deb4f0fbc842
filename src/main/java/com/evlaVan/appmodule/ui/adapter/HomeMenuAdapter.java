/*
 * Binds one menu entry per row, putting the ItemBean's icon resource and title into
 * verticalImgView and verticalText; it registers no clicks of its own.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.widget.ImageView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.ItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeMenuAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {

    public HomeMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemBean member) {
        ((ImageView) holder.getView(R.id.verticalImgView)).setImageResource(member.getIcon());
        holder.setText(R.id.verticalText, member.getTitle());

    }
}
