/*
 * Renders each membership card with its name, expiry and discount lines. The seconds until expiry
 * choose the style. Expired cards get white text, a fixed background and hidden discount lines.
 * Active cards get back the default colours and background cached by defaultStyle, then their
 * expiry and discount texts. Because rows are recycled, both branches set every styled view.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.android.library.util.AndroidUtilCode.TimeUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.VipBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyVipAdapter extends BaseQuickAdapter<VipBean.ResultDTO, BaseViewHolder> {

    public MyVipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean.ResultDTO item) {

        helper.setText(R.id.tv_name, item.getBizName());
        // 距到期的剩余秒数
        long timeSpan = TimeUtils.getTimeSpan(item.getExpireTime(),TimeUtils.getNowString(),1000);
        // Fetched before any styling, so the first bind of a view caches its inflated look rather
        // than an expired row's white text.
        Object[] defaults = defaultStyle(helper);
        // Zero counts as expired, so a card that expires this very second already shows "已过期".
        if(timeSpan<=0){
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(Color.WHITE);
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(Color.WHITE);
            ((TextView) helper.getView(R.id.tv_time)).setTextColor(Color.WHITE);
            ((TextView) helper.getView(R.id.tv_time)).setText("已过期");
            ((TextView) helper.getView(R.id.tv_youhui)).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_youhui2)).setVisibility(View.GONE);
            helper.getView(R.id.linear_all).setBackgroundResource(R.mipmap.bg_card_vip2);
        }else {
            ((TextView) helper.getView(R.id.tv_status)).setTextColor((ColorStateList) defaults[0]);
            ((TextView) helper.getView(R.id.tv_name)).setTextColor((ColorStateList) defaults[1]);
            ((TextView) helper.getView(R.id.tv_time)).setTextColor((ColorStateList) defaults[2]);
            // Shown again because an expired binding or a 0.0 rate may have hidden them on this
            // recycled row.
            helper.getView(R.id.tv_youhui).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_youhui2).setVisibility(View.VISIBLE);
            helper.getView(R.id.linear_all).setBackground((Drawable) defaults[3]);
            helper.setText(R.id.tv_time, item.getExpireTime() + " 到期");
            // The rate is matched through its string form: 1.0 means free charging, 0.0 hides the
            // line, and any other value shows 100 minus rate times 100. For example, 0.5 gives
            // "总折扣: 50.0%(5.0折)".
            switch ("" + item.getChargeDerate()) {
                case "1.0":
                    helper.setText(R.id.tv_youhui, "充电免费");
                    break;
                case "0.0":
                    helper.getView(R.id.tv_youhui).setVisibility(View.GONE);
                    break;
                default:
                    helper.setText(R.id.tv_youhui, "总折扣: " + (100 - item.getChargeDerate() * 100) + "%(" + (float) (10 - item.getChargeDerate() * 10) + "折)");
            }
            // The service fee follows the same rule: 1.0 shows "免服务费", 0.0 hides tv_youhui2, and
            // other rates are formatted like the charge discount.
            switch ("" + item.getServiceDerate()) {
                case "1.0":
                    helper.setText(R.id.tv_youhui2, "免服务费");
                    break;
                case "0.0":
                    helper.getView(R.id.tv_youhui2).setVisibility(View.GONE);
                    break;
                default:
                    helper.setText(R.id.tv_youhui2, "服务费折扣: " + (100 - item.getServiceDerate() * 100 )+ "%(" + (float) (10 - item.getServiceDerate() * 10) + "折)");
            }

        }
    }

    // Keeps the row's layout colours and background as first inflated, so an active card can get them back.
    private Object[] defaultStyle(BaseViewHolder helper) {
        View card = helper.getView(R.id.linear_all);
        // The array is stored once per card view, in the order status, name and time colours, then
        // background, matching the indices convert reads. The card's plain tag must be left to
        // this cache, since any other value there fails the Object[] cast.
        if (card.getTag() == null) {
            card.setTag(new Object[]{((TextView) helper.getView(R.id.tv_status)).getTextColors(),
                    ((TextView) helper.getView(R.id.tv_name)).getTextColors(),
                    ((TextView) helper.getView(R.id.tv_time)).getTextColors(),
                    card.getBackground()});
        }
        return (Object[]) card.getTag();
    }
}
