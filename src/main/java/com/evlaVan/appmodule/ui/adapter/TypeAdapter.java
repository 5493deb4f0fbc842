/*
 * Supplies the views for a flow layout of ChooseBean choices, inflating one of two row layouts
 * chosen once per adapter and writing each bean's text into its tv_gunNo label.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagAdapter;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.ChooseBean;

import java.util.List;

public class TypeAdapter extends TagAdapter<ChooseBean> {

    Context mContext;
    private List<ChooseBean> mdata;
    private int mposition=0;

    /**
     * position here is a layout mode kept for the adapter's whole life, not an item index.
     */
    public TypeAdapter(Context context, List<ChooseBean> data, int position) {
        super(data);
        mContext = context;
        mposition=position;
    }

    // mposition 1 uses type_tag_item, anything else type_tag_item2
    @Override
    public View getView(FlowLayout parent, int position, final ChooseBean data) {
        // Both row layouts need a LinearLayout root holding a TextView with id tv_gunNo, or the
        // cast or the text lookup fails.
        LinearLayout tv;
        if (mposition==1){
            tv = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.type_tag_item, parent, false);
        }else{
            tv = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.type_tag_item2, parent, false);
        }
        ((TextView)tv.findViewById(R.id.tv_gunNo)).setText(data.getText());
        return tv;
    }
}
