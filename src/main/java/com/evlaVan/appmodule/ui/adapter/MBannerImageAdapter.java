/*
 * Abstract base for banner carousels that supplies each page as a full-size RoundImageView;
 * subclasses still implement onBindView to load the image for each item.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlaVan.appmodule.ui.mview.RoundImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public abstract class MBannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {
    public MBannerImageAdapter(List<T> mDatas) {
        super(mDatas);
    }
    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundImageView  imageView = new RoundImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY scales the image to the view's exact bounds and ignores its aspect ratio, so
        // every page fills the banner.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerImageHolder(imageView);
    }
}
