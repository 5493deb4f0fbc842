/*
 * Feeds a flow layout with amount tags: every string becomes a TextView inflated from
 * money_tag_item and shown as is.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagAdapter;
import com.evlaVan.appmodule.R;

import java.util.List;

public class MoneyTagAdapter extends TagAdapter<String> {

    Context mContext;

    private List<String> mdata;

    public MoneyTagAdapter(Context context, List<String> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflating with the parent but attachToRoot false gives the item the flow layout's layout
        // params while leaving attachment to the caller.
        TextView tv = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.money_tag_item, parent, false);
        tv.setText(s);
        return tv;
    }
}
