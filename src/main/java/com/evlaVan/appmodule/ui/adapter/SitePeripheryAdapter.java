/*
 * Shows a fixed set of amenity entries near a station, pairing each label with an icon chosen by
 * its row position.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;

import java.util.List;

public class SitePeripheryAdapter extends ReBaseRecyclerAdapter<String> {

    /**
     * The eight icons line up with the data by index, so the list order must match; a ninth entry
     * would throw ArrayIndexOutOfBoundsException.
     */
    int icons[] ={
            R.mipmap.icon_station_wash, R.mipmap.icon_station_canteen, R.mipmap.icon_station_hotel,
            R.mipmap.icon_station_toilet, R.mipmap.icon_station_mail, R.mipmap.icon_station_bank,
            R.mipmap.icon_station_pharmacy, R.mipmap.icon_station_park
    };

    public SitePeripheryAdapter(Context context, List<String> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    public void convert(ReViewHolder holder, String s, int position, boolean enable) {
        // For example, row 2 gets the hotel icon next to its label.
        holder.setImageResource(R.id.iv_icon,icons[position]).setText(R.id.tv_name,s);
    }
}
