/*
 * Supplies the views for a flow layout of plain text tags, inflating one TextView per string and
 * sizing its width from the string's length.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.library.util.DensityUtil;
import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagAdapter;
import com.evlaVan.appmodule.R;

import java.util.List;

public class TipTagAdapter extends TagAdapter<String> {

    Context mContext;
    private List<String> mdata;

    public TipTagAdapter(Context context,List<String> data) {
        super(data);
        mContext = context;
    }
    @Override
    public View getView(FlowLayout parent, int position, String data) {

        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tip_tag_item, parent, false);
        // Width is 22 dp per character converted to pixels, e.g. a 4-character tag is 88 dp wide;
        // padding is zeroed so the text gets that whole width.
        tv.setWidth(DensityUtil.dip2px(mContext,data.length()*22));
        tv.setPadding(0,0,0,0);
        tv.setText(data);
        return tv;
    }
}
