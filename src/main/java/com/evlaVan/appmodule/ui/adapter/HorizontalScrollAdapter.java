/*
 * Pages a grid menu: each page is one list of ItemBean shown in a fresh four-column RecyclerView
 * backed by HorizontalScrollItemAdapter, built when the pager asks for that page. A click inside a
 * page comes back through OnHorItemClickListener as the page index and the item index. Pages keep
 * no cached views here; a destroyed page is removed from the container and rebuilt on demand.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.evlaVan.appmodule.ui.bean.ItemBean;

import java.util.List;

public class HorizontalScrollAdapter extends PagerAdapter{

    private OnHorItemClickListener mOnClickListener;
    private Context context;

    /**
     * Outer list is the pages, inner lists the items of one page; the page count is the outer
     * size.
     */
    private List<List<ItemBean>> maps;
    public void setHorItemClickListener(OnHorItemClickListener listen) {
        mOnClickListener = listen;
    }

    public HorizontalScrollAdapter(Context context, List<List<ItemBean>> maps) {
        this.context = context;
        this.maps = maps;
    }

    @Override
    public int getCount() {
        return maps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the RecyclerView itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        HorizontalScrollItemAdapter horizontalScrollItemAdapter = new HorizontalScrollItemAdapter(context, maps.get(position));
        recyclerView.setAdapter(horizontalScrollItemAdapter);
        // The listener captures this page's position and reads mOnClickListener only at click
        // time, so a listener set after pages exist still gets clicks; the third item on the
        // second page reports (1, 2). Long presses are ignored.
        horizontalScrollItemAdapter.setOnItemClickLitener(new HorizontalScrollItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position1) {
                if (null != mOnClickListener){
                    mOnClickListener.onItemClick(position,position1);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same RecyclerView that instantiateItem added and returned as the key.
        container.removeView((View)object);
    }

    /**
     * 页面跳转
     * @param acivity
     */
    private void startToActivity(Class<?> acivity){
        Intent intent=new Intent(context,acivity);
        context.startActivity(intent);
    }

    public interface OnHorItemClickListener{
        /**
         * position1 is the page index, position2 the item index within that page.
         */
        void onItemClick(int position1,int position2);
    }
}
