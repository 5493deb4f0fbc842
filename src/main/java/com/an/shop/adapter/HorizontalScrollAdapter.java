/*
 * Pages a list of item groups in a pager, one page per inner list, with each page a five-column
 * grid RecyclerView fed by HorizontalScrollItemAdapter. A grid click arrives here as a cell index,
 * is paired with the page index, and is passed on to the single OnHorItemClickListener if one is
 * set. Pages are built on demand, and the grid view itself is the page key that isViewFromObject
 * and destroyItem rely on.
 */
package com.an.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.an.shop.bean.ItemBean;

import java.util.List;

public class HorizontalScrollAdapter extends PagerAdapter {
    private Context context;
    /**
     * Each inner list becomes one page, and its size sets how many grid rows that page shows, at
     * five cells per row.
     */
    private List<List<ItemBean>> maps;
    private OnHorItemClickListener mOnClickListener;

    public void setHorItemClickListener(OnHorItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    public HorizontalScrollAdapter(Context context, List<List<ItemBean>> maps) {
        this.context = context;
        this.maps = maps;
    }

    @Override
    public int getCount() {
        // There is one page per inner list, so two sublists give the pager two pages.
        return maps.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the RecyclerView it added, so the key object and the page view
        // are the same instance.
        return arg0 == arg1;
    }

    /**
     * 每个分页的布局
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        HorizontalScrollItemAdapter adapter = new HorizontalScrollItemAdapter(context, maps.get(position));
        view.setAdapter(adapter);
        adapter.setOnItemClickLitener(new HorizontalScrollItemAdapter.OnItemClickLitener() {
            // The listener field is read on each click, so a listener set after the pages exist
            // still receives clicks.
            @Override
            public void onItemClick(View view, int i) {
                //两个参数：
                //position:当前viewpager的index标示
                //i:当前分页下 recyclerview的点击标示
                if (mOnClickListener != null)
                    mOnClickListener.onItemClick(position, i);
            }

            // Long presses stop here and are not passed on to the pager listener.
            @Override
            public void onItemLongClick(View view, int i) {

            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void startToActivity(Class clzz) {
        Intent intent = new Intent(context, clzz);
        context.startActivity(intent);
    }

    public interface OnHorItemClickListener {
        void onItemClick(int position, int i);
    }


}
