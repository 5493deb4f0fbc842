/*
 * Banner adapter that shows each BannerData image with Glide and, on tap, opens the in-app web
 * view at the item's doValue link when one is set. onCreateHolder stores the parent's Context in a
 * field, and onBindView reuses it for both the image load and the activity start. Holders must
 * therefore be created before any bind, which is the order the banner adapter follows.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.ui.bean.BannerData;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MImageAdapter extends BannerAdapter<BannerData, MImageAdapter.BannerViewHolder> {

    Context context;
    public MImageAdapter(List<BannerData> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Kept for onBindView and the click handler; it is overwritten with each new holder's
        // parent context.
        context=parent.getContext();
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerData data, int position, int size) {
        Glide.with(context).load(data.getImgLink()).into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When doValue is empty the tap does nothing, so the page acts as a plain image.
                if (StringUtils.isEmpty(data.getDoValue())) return;
                // The link is wrapped in a WebData and put into the intent extras under
                // Constant.DATA.
                WebData webData = new WebData();
                webData.setUrl(data.getDoValue());
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.DATA, webData);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
