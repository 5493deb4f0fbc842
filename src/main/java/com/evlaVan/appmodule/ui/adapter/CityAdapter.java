/*
 * Shows one row per province, each holding a nested three-column grid of that province's cities.
 * Tapping a city passes its code, name and coordinates to CityChooseActivity.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.bean.CityBean;
import com.evlaVan.appmodule.ui.view.CityChooseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CityAdapter extends BaseQuickAdapter<CityBean.ResultDTO, BaseViewHolder> {
    public CityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.ResultDTO item) {
        helper.setText(R.id.tv_province,item.getProvince());
        RecyclerView reCityItem= helper.getView(R.id.re_city);
        // A new nested adapter is built on every bind over the same station list the click handler
        // indexes, so tapped positions map to the right station.
        CityItemAdapter cityItemAdapter=new CityItemAdapter(mContext,item.getStation(),R.layout.adapter_city_item);
        cityItemAdapter.setOnItemClickListener(new ReBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // mContext must be a CityChooseActivity, or the cast throws ClassCastException.
                CityBean.ResultDTO.StationDTO  stationDTO=item.getStation().get(position);
                ((CityChooseActivity)mContext).OnClickListener(stationDTO.getCityCode(),stationDTO.getCity(),stationDTO.getLatGoode(),stationDTO.getLngGoode());
            }
        });
        // With three columns, seven cities fill two full rows plus one city on a third.
        reCityItem.setLayoutManager(new GridLayoutManager(mContext,3));
        reCityItem.setAdapter(cityItemAdapter);
    }
}
