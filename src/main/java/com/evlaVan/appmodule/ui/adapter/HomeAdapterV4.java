/*
 * Binds a station row for a newer layout: a site background chosen from the first station-flag
 * code, a fast or slow button with its own text colour and image, free and total gun counts, and
 * the fastest charge time in minutes. Only the navigation view's click is registered with the base
 * adapter.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;

import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAdapterV4 extends BaseQuickAdapter<HomeChargeData, BaseViewHolder> {
    public HomeAdapterV4(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeChargeData data) {
        // The flag may hold comma-separated codes and only the first counts: "7,3" gives "7" and
        // site_bg2, while "1" with no comma is used whole and gives site_bg3.
        String tag = data.getStationFlag().contains(",") ? data.getStationFlag().split(",")[0] : data.getStationFlag();
        switch (tag) {
            case "3":
                holder.getView(R.id.iv_site).setBackgroundResource(R.mipmap.site_bg1);
                break;
            case "7":
                holder.getView(R.id.iv_site).setBackgroundResource(R.mipmap.site_bg2);
                break;
            case "1":
                holder.getView(R.id.iv_site).setBackgroundResource(R.mipmap.site_bg3);
                break;
            case "6":
                holder.getView(R.id.iv_site).setBackgroundResource(R.mipmap.site_bg4);
                break;
            // Any other code, including an empty one, clears the background, so a recycled view
            // does not keep the previous row's image.
            default:
                holder.getView(R.id.iv_site).setBackgroundResource(0);
                break;
        }

        // Empty distance shows "", above 999 shows "> 999km", otherwise the text plus "km".
        String distanceStr = StringUtils.isEmpty(data.getDistance()) || !(Double.valueOf(data.getDistance()) > 999) ?
                StringUtils.isEmpty(data.getDistance()) ?
                        "" :
                        data.getDistance() + "km" :
                "> 999km";
        // "2" is slow, with orange text and slow_bg; any other non-empty speed is fast. An empty
        // speed clears btn_status text and background.
        if (!TextUtils.isEmpty(data.getChspeed())) {
            // "2" is the only slow code; text colour and background image are both set in each
            // branch, so neither leaks between recycled rows.
            if (data.getChspeed().equals("2")) {
                ((AppCompatButton) holder.getView(R.id.btn_status)).setText("慢");
                ((AppCompatButton) holder.getView(R.id.btn_status)).setTextColor(mContext.getResources().getColor(R.color.color_ff6e42));
                holder.getView(R.id.btn_status).setBackgroundResource(R.mipmap.slow_bg);
            } else {
                ((AppCompatButton) holder.getView(R.id.btn_status)).setText("快");
                ((AppCompatButton) holder.getView(R.id.btn_status)).setTextColor(mContext.getResources().getColor(R.color.color_2d80fa));
                holder.getView(R.id.btn_status).setBackgroundResource(R.mipmap.fast_bg);
            }
        } else {
            ((AppCompatButton) holder.getView(R.id.btn_status)).setText("");
            holder.getView(R.id.btn_status).setBackgroundResource(0);
        }
        holder.setText(R.id.tv_tip, "停车收费方式:以现场公示为准");

        // The price goes in as given, with no unit appended; the gun count is joined to "" so it
        // is shown as text rather than read as a resource id.
        holder.setText(R.id.tvName, data.getTitle())
                .setText(R.id.tvMoney, data.getMemo())
                .setText(R.id.tvArea, data.getAddr())
                .setText(R.id.tvDistance, distanceStr)
                .setText(R.id.tv_free, "闲" + data.getFreeNumbers())
                .setText(R.id.tv_all, data.getGunNumbers() + "")
                .setText(R.id.tv_fast, String.format("最快%s分钟完成充电", data.getFastMinute()))
                .addOnClickListener(R.id.tv_navigation);

    }
}
