/*
 * Binds one charging-station record per row of a single-layout list: name, price per kWh, address,
 * distance text, idle count and parking fee with their values tinted, opening hours, and a rounded
 * photo loaded with Glide. Clicks on the navigation and collect views are registered with the base
 * adapter, which passes them to its child-click listener.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.text.SpannableString;
import android.widget.ImageView;

import com.android.library.util.SpannableUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.utils.DpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAdapter extends BaseQuickAdapter<HomeChargeData, BaseViewHolder> {
    public HomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeChargeData data) {
        // Each labelled string starts with a three-character label ("停车：" or "空闲："), so the tint
        // range starts at index 3 and ends after the value's own text; a fee of 1.5 gives the
        // range 3 to 6, covering "1.5" and leaving " 元/时" plain.
        String  park = String.format("停车：%s 元/时", data.getChfee());
        String  emptyCharging = String.format("空闲：%s", data.getAvailNums());
        SpannableString parkString  = SpannableUtils.setColor(
                park, 3, String.valueOf(data.getChfee()).length() + 3, mContext.getResources().getColor(R.color.color_0ea1f8));
        SpannableString spaceString = SpannableUtils.setColor(emptyCharging, 3, String.valueOf(data.getAvailNums()).length() + 3, mContext.getResources().getColor(R.color.color_0ea1f8));
        // Empty distance gives "", a value above 999 gives "> 999km", and anything else is the raw
        // text plus "km": "1200" shows "> 999km" and "999" shows "999km"; a non-empty value has to
        // parse as a double.
        String distanceStr = StringUtils.isEmpty(data.getDistance()) || !(Double.valueOf(data.getDistance()) > 999) ?
                StringUtils.isEmpty(data.getDistance()) ?
                        "" :
                        data.getDistance() + "km" :
                "> 999km";

        holder.setText(R.id.tvName, data.getTitle())
                .setText(R.id.tvMoney, data.getMemo() + " 元/度")
                .setText(R.id.tvArea, data.getAddr())
                .setText(R.id.tvDistance, distanceStr)
                .setText(R.id.tvFree, spaceString)
                .setText(R.id.tvFreeParking, parkString)
                .setText(R.id.tvOpen, String.format("营业：%s", data.getRunduring()))
                .addOnClickListener(R.id.tv_navigation)
                .addOnClickListener(R.id.lin_discollect);
        // An empty image URL loads the local error drawable instead; the picture is center-cropped
        // before its 6 dp corners are rounded, so the corners follow the cropped frame.
        Glide.with(mContext).load(StringUtils.isEmpty(data.getImg()) ? R.drawable.ic_error : data.getImg())
                .thumbnail(0.1f)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DpUtils.dp2pix(6))))
                .into((ImageView) holder.getView(R.id.ivPhoto));
    }
}
