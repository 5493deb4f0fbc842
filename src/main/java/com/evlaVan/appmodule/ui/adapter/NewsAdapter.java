/*
 * Loads each news item's image into iv_head with Glide, centre-cropped with 16 dp rounded corners,
 * and falls back to the empty drawable if loading fails.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.widget.ImageView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.NewsData;
import com.evlaVan.appmodule.ui.utils.DpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewsAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {
    public NewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsData item) {
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.empty);
        // Transform order matters: CenterCrop runs before RoundedCorners, so the corners are cut
        // on the cropped bitmap. The second apply merges the error placeholder into the same
        // request.
        Glide.with(mContext)
                .load(item.getImage())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DpUtils.dp2pix(16))))
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
