/*
 * Supplies a FlowLayout with one inflated text tag per charging gun, labelled with the gun number
 * and its status description.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagAdapter;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.PillarDetailResult;

import java.util.List;

public class ChargeGunTagAdapter extends TagAdapter<PillarDetailResult.GunListBean> {
    int width;
    Context mContext;
    private String mgunId;
    public ChargeGunTagAdapter(Context mContext,List<PillarDetailResult.GunListBean> datas,int width,String gunId) {
        super(datas);
        this.width=width;
        this.mContext=mContext;
        this.mgunId=gunId;
    }



    @Override
    public View getView(FlowLayout parent, int position, PillarDetailResult.GunListBean data) {
        // Inflated with the parent but not attached, so the layout root's parameters are resolved
        // for the FlowLayout.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.charge_gun_tag_item,
                parent, false);
        // Gun number, a "#", five spaces, then the status: gun "3" with status "Idle" gives "3#
        // Idle".
        tv.setText(String.format("%s#     %s", data.getGunNo(), data.getStatusDesc()));
        return tv;
    }
}
