/*
 * Turns each history string into a text tag for a FlowLayout.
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

public class HistoryTagAdapter extends TagAdapter<String> {
    Context mContext;
    private List<String> mdata;

    public HistoryTagAdapter(Context mContext, List<String> datas) {
        super(datas);
        this.mContext=mContext;
    }

    @Override
    public View getView(FlowLayout parent, int position, String data) {
        // Inflated against the parent without attaching, and given the string as is, so an empty
        // entry yields a blank tag.
        TextView tv = (TextView)LayoutInflater.from(mContext).inflate(R.layout.history_tag_item, parent, false);
        tv.setText(data);
        return tv;
    }
}
