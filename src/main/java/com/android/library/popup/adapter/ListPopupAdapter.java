/*
 * Binds each PopListItem to a row. The row shows the item's name, a text color chosen by whether
 * the item is clickable, and its icon loaded with Glide into ivPhoto, whose visibility depends on
 * the icon being greater than 0.
 */
package com.android.library.popup.adapter;

import android.widget.ImageView;

import com.android.library.R;
import com.android.library.popup.data.PopListItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ListPopupAdapter extends BaseQuickAdapter<PopListItem, BaseViewHolder> {
    public ListPopupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopListItem item) {
        helper.setText(R.id.tvText, item.getName())
                .setGone(R.id.ivPhoto, item.getIcon() > 0);
        // getColor takes a color resource id; clickable and unclickable items get two different
        // colors.
        helper.setTextColor(R.id.tvText, mContext.getResources().getColor(item.isCanClick() ? R.color.color_000000 : R.color.color_808080));
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivPhoto));
    }
}
