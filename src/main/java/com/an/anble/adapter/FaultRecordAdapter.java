/*
 * Binds fault record rows with terminal, start time, a fault description produced by
 * ChargeUtils.getFaultReason, and a status label.
 */
package com.an.anble.adapter;

import android.text.TextUtils;

import com.an.anble.R;
import com.an.anble.bean.FaultRecordBean;
import com.an.anble.utils.ChargeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FaultRecordAdapter extends BaseQuickAdapter<FaultRecordBean, BaseViewHolder> {

    public FaultRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaultRecordBean item) {
        // Only a status exactly equal to "00" shows the occur text; any other value, including
        // null, which TextUtils.equals accepts, shows the restore text.
        helper.setText(R.id.tv_charge_terminal,item.getTerminal())
                .setText(R.id.tv_start_time,item.getStartTime())
                .setText(R.id.tv_fault_code,ChargeUtils.getFaultReason(item.getFaultCode(),mContext))
                .setText(R.id.tv_fault_status,
                        TextUtils.equals("00",item.getStatus())?mContext.getString(R.string.occur):
                                mContext.getString(R.string.restore));
    }
}
