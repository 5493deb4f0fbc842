/*
 * Binds each IndexAllTypeBean to one recycler row through the shared ReBaseRecyclerAdapter and
 * ReViewHolder base. Each row gets two texts from the bean's two name values and one image from
 * its image value.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;
import com.evlaVan.appmodule.ui.bean.IndexAllTypeBean;

import java.util.List;

public class ViewpagerOneAdapter extends ReBaseRecyclerAdapter<IndexAllTypeBean> {
    /**
     * The caller's layoutId must hold views with the ids tv_vp_1, tv_vp_2 and iv_vp, because
     * convert fills them by those ids.
     */
    public ViewpagerOneAdapter(Context context, List<IndexAllTypeBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ReViewHolder holder, IndexAllTypeBean onePages, int position, boolean isScrolling) {
        holder.setText(R.id.tv_vp_1, onePages.getName());
        holder.setText(R.id.tv_vp_2, onePages.getName2());
        holder.setImageResource(R.id.iv_vp, onePages.getImgurl());
    }

}
