/*
 * Binds charge record rows: terminal and start time as stored, and capacity with a KWH suffix.
 * Duration is formatted by MTimeUtils.getTransTime, while stop reason and charge mode are turned
 * into text by ChargeUtils lookups that take the context so they can read localized resources.
 */
package com.an.anble.adapter;

import com.an.anble.R;
import com.an.anble.bean.ChargeRecordBean;
import com.an.anble.utils.ChargeUtils;
import com.an.anble.utils.MTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChargeRecordAdapter extends BaseQuickAdapter<ChargeRecordBean, BaseViewHolder> {

    public ChargeRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeRecordBean item) {
        helper.setText(R.id.tv_charge_terminal,item.getTerminal())
                .setText(R.id.tv_start_time,item.getStartTime())
                .setText(R.id.tv_charge_capacity,item.getChargeCapacity()+"KWH")
                .setText(R.id.tv_duration, MTimeUtils.getTransTime((int) item.getDuration()))
                .setText(R.id.tv_stop_reason, ChargeUtils.getStopReason(item.getStopReason(),mContext))
                .setText(R.id.tv_charge_mode,ChargeUtils.getChargeModel(item.getChargeMode(),mContext));
    }
}
