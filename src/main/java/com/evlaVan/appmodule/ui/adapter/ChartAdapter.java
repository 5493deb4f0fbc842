/*
 * Lists IndexAllTypeBean items, writing each item's two names into two text views of the layout
 * given at construction.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;
import com.evlaVan.appmodule.ui.bean.IndexAllTypeBean;

import java.util.List;

public class ChartAdapter extends ReBaseRecyclerAdapter<IndexAllTypeBean> {


    private Context mcontext;

    public ChartAdapter(Context mContext, List<IndexAllTypeBean> mDatas, int mlayoutId) {
        super(mContext, mDatas, mlayoutId);
        mcontext = mContext;

    }

    /**
     * Binding ignores position and isScrolling, so every item renders the same way whether or not
     * the list is scrolling.
     */
    @Override
    public void convert(ReViewHolder holder, IndexAllTypeBean item, int position, boolean isScrolling) {
        holder.setText(R.id.tv_chart_item1,item.getName());
        holder.setText(R.id.tv_chart_item2,item.getName2());
    }
}
