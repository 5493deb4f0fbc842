/*
 * Binds timing charge rows with start and end times, a delete child click target, and a checkbox
 * whose changes are saved both on the item and in the LitePal table row with the item's id. Each
 * bind first detaches the checkbox listener, then sets the checked state from the item, then
 * attaches a fresh listener for this item.
 */
package com.an.anble.adapter;

import android.content.ContentValues;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.an.anble.R;
import com.an.anble.bean.TimingChargeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.litepal.LitePal;

public class TimingChargeAdapter extends BaseQuickAdapter<TimingChargeBean, BaseViewHolder> {

    public TimingChargeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimingChargeBean item) {
        helper.setText(R.id.tv_start_time, item.getStartTime()).
                setText(R.id.tv_end_time, item.getEndTime()).
                addOnClickListener(R.id.lin_delete);
        ((CheckBox) helper.getView(R.id.ck)).setOnCheckedChangeListener(null);
        // The listener was cleared first because a recycled view still carries the previous row's
        // listener, and setChecked would fire it, writing this row's state into the other row's
        // record.
        if (item.isCheck()) {
            ((CheckBox) helper.getView(R.id.ck)).setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.ck)).setChecked(false);
        }
        ((CheckBox) helper.getView(R.id.ck)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                ContentValues values = new ContentValues();
                if (isChecked) values.put("check", true);
                else values.put("check", false);
                // Writes only the `check` column for the row with this item's id, and the item
                // keeps the new value for its next binding.
                item.setCheck(isChecked);
                LitePal.update(TimingChargeBean.class, values, item.getId());
            }
        });
    }
}
