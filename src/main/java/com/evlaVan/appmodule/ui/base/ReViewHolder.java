/*
 * Wraps one RecyclerView row and caches its child views by id, so repeated binds skip
 * findViewById. Each setter reaches a child through getView, applies one change and returns the
 * holder, so calls chain in one expression. The image setters hand the URL to Glide, bound to the
 * application context.
 */
package com.evlaVan.appmodule.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.base.BaseApplication;
import com.bumptech.glide.Glide;

public class ReViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps each view id to the child found for it; it starts with room for 12 entries and grows as
     * needed.
     */
    private SparseArray<View> views;
    private Context context;

    public ReViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>(12);
    }

    public static ReViewHolder getRecyclerHolder(Context context, View view) {
        return new ReViewHolder(context, view);
    }

    public SparseArray<View> getViews(){
        return views;
    }

    /**
     * Checks the cache first and searches the row only on a miss; a null result is stored too, but
     * get returns null for it, so the search repeats next time. The cast is unchecked, so asking
     * for the wrong view type throws ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ReViewHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public ReViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ReViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * From API 11 the alpha is set on the view directly; below that, a zero-length AlphaAnimation
     * from and to the same value, kept after it ends, gives the same look.
     */
    public ReViewHolder setAlpha(int viewId, float value) {
        if (Build.VERSION.SDK_INT >= 11) {
            getView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true); // Tell it to persist after the animation ends
            // And finally ... actually run the thing, even though its instant
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public ReViewHolder setImageGliByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // Binding the load to the application context means it is not paused or cleared when an
        // activity stops.
        Glide.with(BaseApplication.applicationContext).load(url).into(view);
        return this;
    }

    public ReViewHolder setImageByUrl(int viewId, String url) {
        // thumbnail(0.1f) first shows a copy at a tenth of the size while the full image loads.
        Glide.with(BaseApplication.applicationContext).
                load(url).
                thumbnail(0.1f).
                into((ImageView) getView(viewId));
        return this;
    }

    public ReViewHolder setImageByUrl8899(int viewId, String url) {
        // Issues the same request as setImageByUrl.
        Glide.with(BaseApplication.applicationContext).
                load(url).
                thumbnail(0.1f).
                into((ImageView) getView(viewId));
        return this;
    }
}
