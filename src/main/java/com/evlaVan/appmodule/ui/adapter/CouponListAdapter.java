/*
 * Binds coupon rows. Each row gets a usage label chosen from the coupon type, then the coupon's
 * name, display info, start-to-end date range, amount, condition and status text.
 */
package com.evlaVan.appmodule.ui.adapter;

import com.android.library.util.DateUtil;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CouponListAdapter extends BaseQuickAdapter<CouponData, BaseViewHolder> {
    String key = "";
    public CouponListAdapter(int layoutResId, String key) {
        super(layoutResId);
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponData item) {
        // couponType "1" is for spending and "2" for recharge. Any other type clears tv_content.
        if (StringUtils.isEquals("1", item.getCouponType())) {
            helper.setText(R.id.tv_content, "消费使用");
        } else if (StringUtils.isEquals("2", item.getCouponType())) {
            helper.setText(R.id.tv_content, "充值使用");
        } else {
            helper.setText(R.id.tv_content, "");
        }
        // Both dates go through DateUtil.getDay and are joined as "start - end". Every other
        // field, status included, is shown exactly as the coupon returns it.
        helper.setText(R.id.tvMoney, item.getCouponName())
                .setText(R.id.tvMoneyType, item.getShowInfo())
                .setText(R.id.tvContent, String.format("%s - %s", DateUtil.getDay(item.getStartTime()), DateUtil.getDay(item.getEndTime())))
                .setText(R.id.tv_content2, item.getShowMoney())
                .setText(R.id.tv_content3, item.getShowCondition())
                .setText(R.id.tv_status, item.getStatus());
    }
}
