/*
 * Turns each CommonItem into a text tag for a FlowLayout, showing only its value.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.library.entity.CommonItem;
import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagAdapter;
import com.evlaVan.appmodule.R;

import java.util.List;

public class ChargeTagAdapter extends TagAdapter<CommonItem> {
    Context mContext;
    public ChargeTagAdapter(Context mContext,List<CommonItem> datas) {
        super(datas);
        this.mContext=mContext;
    }

    @Override
    public View getView(FlowLayout parent, int position, CommonItem data) {
        // Each call inflates a fresh charge_tag_item view against the parent without attaching it.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.charge_tag_item,
                parent, false);
        // Only getValue is shown; no other CommonItem field is read here.
        tv.setText(data.getValue());
        return tv;
    }
}
