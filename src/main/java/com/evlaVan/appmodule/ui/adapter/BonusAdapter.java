/*
 * Binds each bonus result to a row, showing its memo as a caption and its source image loaded with
 * Glide.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.widget.ImageView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.BonusBean;
import com.evlaVan.appmodule.ui.utils.DpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BonusAdapter extends BaseQuickAdapter<BonusBean.ResultDTO, BaseViewHolder> {
    public BonusAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BonusBean.ResultDTO item) {
        // A trailing " >" is appended, so a memo of "Gift" shows as "Gift >".
        helper.setText(R.id.tv_tip,item.getMemo()+" >");
        // A tenth-size thumbnail shows first, then the image is centre-cropped and given 18dp
        // rounded corners, which DpUtils converts to pixels.
        Glide.with(mContext)
                .load(item.getSourceUrl())
                .thumbnail(0.1f)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DpUtils.dp2pix(18))))
                .into(((ImageView) helper.getView(R.id.iv_item)));
    }
}
