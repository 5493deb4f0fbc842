/*
 * Binds saved device rows with name and MAC, and registers the delete area as a child click target
 * so the host's child-click listener handles removal.
 */
package com.an.anble.adapter;

import com.an.anble.R;
import com.an.anble.bean.DeviceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DeviceAdapter extends BaseQuickAdapter<DeviceBean,BaseViewHolder> {

    public DeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        helper.setText(R.id.txt_name,item.getName())
                .setText(R.id.txt_mac,item.getMac());
        helper.addOnClickListener(R.id.lin_delete);
    }
}
