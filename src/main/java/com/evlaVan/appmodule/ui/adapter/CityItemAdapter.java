/*
 * Fills the nested city grid, where each station entry shows only its city name. Taps are handled
 * through the base adapter's item listener, which CityAdapter sets.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;
import com.evlaVan.appmodule.ui.bean.CityBean;

import java.util.List;

public class CityItemAdapter extends ReBaseRecyclerAdapter<CityBean.ResultDTO.StationDTO> {
    public CityItemAdapter(Context mContext, List<CityBean.ResultDTO.StationDTO> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    /**
     * position and isScrolling are ignored; the city name is the only field bound.
     */
    @Override
    public void convert(ReViewHolder holder, CityBean.ResultDTO.StationDTO item, int position, boolean isScrolling) {
        holder.setText(R.id.tv_city_item,item.getCity());
    }
}
