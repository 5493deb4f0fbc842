/*
 * Supplies ViewPager pages for a list of image URLs, inflating one image_gally_item layout per
 * page and loading its URL into a zoomable PhotoView with Glide. The inflated layout is both added
 * to the pager and returned as the page key, which isViewFromObject matches by identity and
 * destroyItem removes.
 */
package com.android.library.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.library.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ImageGallyAdapter extends PagerAdapter {

    private List<String> mDataList;
    private Context mContext;

    public ImageGallyAdapter(List<String> mDataList, Context context) {
        this.mDataList = mDataList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving no pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = mDataList.get(position);
        // Inflated without a parent, and the cast requires the layout root to be a LinearLayout.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.image_gally_item, null);
        PhotoView photoView = layout.findViewById(R.id.photo);
        // on failure, retry the same url bypassing memory and disk caches
        RequestBuilder<Drawable> classRequestBuilder = Glide.with(mContext).load(url).error(Glide.with(mContext).load(url)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE));

        // Both requests are tied to mContext, so Glide's lifecycle handling follows that context.
        classRequestBuilder.into(photoView);

        ((ViewPager) container).addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each page's title is its URL string.
        return mDataList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
