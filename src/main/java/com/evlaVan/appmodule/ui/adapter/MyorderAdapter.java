/*
 * Shows charging orders with id, start time, formatted duration, station and charged price, and
 * colours a status label by status code.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.widget.TextView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.MyorderData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyorderAdapter extends BaseQuickAdapter<MyorderData.ListBean, BaseViewHolder> {

    public MyorderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyorderData.ListBean item) {
        //充电时长
        int h = item.getMount() / 3600;
        // mount is a count of seconds split into hours, minutes and seconds. For example, 3725
        // gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 5 seconds, which shows as 1小时2分钟5秒.
        int m = item.getMount() % 3600 / 60;//60秒化为1分钟，并计算出分钟数
        int s = item.getMount() % 60;//余下的秒钟数
        helper.setText(R.id.tv_order_code, item.getId())//订单号
                .setText(R.id.tv_order_createtime, item.getStartTime())//生成时间
                .setText(R.id.tv_order_chargetime, h + "小时" + m + "分钟" + s + "秒")
                .setText(R.id.tv_order_name, item.getStation())//商户，场站
                .setText(R.id.tv_order_price, item.getPriceCharge() + "元");//金额

        // Fetched once and reused for whichever colour the status switch applies.
        TextView tv = (TextView) helper.getView(R.id.tv_order_status);
        //订单状态
        switch (item.getStatus()) {
            case "-1":
                helper.setText(R.id.tv_order_status, "生成订单");
                tv.setTextColor(mContext.getResources().getColor(R.color.blue));
                break;
            case "2":
            case "3":
                helper.setText(R.id.tv_order_status, "结算中");
                tv.setTextColor(mContext.getResources().getColor(R.color.blue));
                break;
            case "1":
                helper.setText(R.id.tv_order_status, "充电中");
                tv.setTextColor(mContext.getResources().getColor(R.color.color_1ecd24));
                break;
            case "4":
                helper.setText(R.id.tv_order_status, "已完成");
                tv.setTextColor(mContext.getResources().getColor(R.color.color_0a8dff));
                break;
            case "5":
                helper.setText(R.id.tv_order_status, "异常结束");
                tv.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
        }

    }
}
