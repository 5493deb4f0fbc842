/*
 * Builds keyword tags for a FlowLayout, each tag's width growing with the length of its keyword.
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
import com.evlaVan.appmodule.ui.bean.KonwLedgeBean;

import java.util.List;

public class CustomerTagAdapter extends TagAdapter<KonwLedgeBean> {
    Context mContext;
    private List<KonwLedgeBean> mdata;

    public CustomerTagAdapter(Context mContext, List<KonwLedgeBean> datas) {
        super(datas);
        this.mContext = mContext;
    }

    @Override
    public View getView(FlowLayout parent, int position, KonwLedgeBean data) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.history_tag_item,
                parent, false);
        // Width is 22dp per character converted to pixels, so a four-character keyword gets 88dp.
        // Keywords must be non-null.
        tv.setWidth(DensityUtil.dip2px(mContext, data.getKeyWords().length() * 22));
        // Padding is cleared so the text can use the whole computed width.
        tv.setPadding(0, 0, 0, 0);
        tv.setText(data.getKeyWords());
        return tv;
    }
}
