/*
 * Binds a list of image URL strings to image_item rows, loading each into iv_url with Glide and
 * showing a delete button according to a shared flag.
 */
package com.android.library.adapter;

import android.widget.ImageView;

import com.android.library.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Shared by every row and false by default, so the one-argument constructor hides the delete
     * buttons.
     */
    boolean delete;

    public ImageAdapter(List<String> data) {
        super(data);
        mLayoutResId = R.layout.image_item;

    }

    public ImageAdapter(List<String> data,boolean delete) {
        super(data);
        mLayoutResId = R.layout.image_item;
        this.delete=delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The click is registered even when the button is hidden.
        helper.addOnClickListener(R.id.iv_delete)
                .setVisible(R.id.iv_delete,delete);
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_url));
    }
}
