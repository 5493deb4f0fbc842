/*
 * A RecyclerView holder that caches child views by id and offers chainable setters for text,
 * images, alpha and Glide-loaded URLs. Each setter finds its view through getView and returns
 * this, so calls can be chained.
 */
package com.android.library.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class ReViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private SparseArray<View> views;

    public ReViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.views = new SparseArray<>(12);
    }

    public static ReViewHolder getRecyclerHolder(Context context, View itemView) {
        return new ReViewHolder(context, itemView);
    }

    public SparseArray<View> getViews() {
        return views;
    }


    /**
     * The first call for an id searches the item view and caches the result. A missing id caches
     * null, so it is searched again on the next call. The cast is unchecked, so the wrong view
     * type fails with ClassCastException at the caller.
     */
    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }


    public ReViewHolder setText(int viewId, String txt) {
        TextView tv = getView(viewId);
        tv.setText(txt);
        return this;
    }

    //设置图片
    public ReViewHolder setImageResource(int viewId, int rsId) {
        ((ImageView) getView(viewId)).setImageResource(rsId);
        return this;
    }

    public ReViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bm);
        return this;
    }

    public ReViewHolder setAlpha(int viewId, float value) {
        // View.setAlpha needs API 11. Older versions get the same effect from a zero-length
        // animation that stays applied after it ends.
        if (Build.VERSION.SDK_INT >= 11) {
            getView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public ReViewHolder setImageGliByUrl(int viewId, String url) {
        ImageView imageView = getView(viewId);
        // Loads use the application context rather than the stored one, so Glide does not tie them
        // to an activity lifecycle.
        Glide.with(BaseApplication.applicationContext)
                .load(url)
                .into(imageView);
        return this;
    }

    public ReViewHolder setImageByUrl(int viewId, String url) {
        ImageView imageView = getView(viewId);
        Glide.with(BaseApplication.applicationContext)
                .load(url)
                .thumbnail(0.1f)
                .into(imageView);
        return this;
    }

    public ReViewHolder setImageByUrl8899(int viewId, String url) {
        ImageView imageView = getView(viewId);
        // Builds the same request as setImageByUrl.
        Glide.with(BaseApplication.applicationContext)
                .load(url)
                .thumbnail(0.1f)
                .into(imageView);
        return this;
    }
}
