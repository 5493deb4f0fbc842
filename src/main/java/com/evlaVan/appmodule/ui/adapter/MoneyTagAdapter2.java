/*
 * Same amount-tag feed as MoneyTagAdapter, but inflates money_tag_item2 and appends a space and
 * the yuan sign to each label.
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

public class MoneyTagAdapter2 extends TagAdapter<String> {

    Context mContext;

    private List<String> mdata;

    public MoneyTagAdapter2(Context context, List<String> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.money_tag_item2, parent, false);
        // For example "50" shows as "50 ￥"; the text is not parsed, so any string passes through
        // unchanged.
        tv.setText(s+" ￥");
        return tv;
    }
}
