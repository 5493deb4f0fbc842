/*
 * Binds the same station row as HomeAdapter, with tinted idle and parking values, distance text
 * and a rounded photo, and adds a divider under every row except the last. The last row is found
 * by comparing the holder's adapter position with the size of the list handed to the constructor,
 * which is held as a reference next to the base adapter's own data.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.text.SpannableString;
import android.view.View;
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

import java.util.List;

public class HomeAdapterCopy extends BaseQuickAdapter<HomeChargeData, BaseViewHolder> {
    /**
     * Only its size is read, to locate the last row; it must stay the same length as the displayed
     * data or the divider hides on the wrong row.
     */
    private List<HomeChargeData> mlist;
    public HomeAdapterCopy(int layoutResId, List<HomeChargeData> mlist) {
        super(layoutResId);
        this.mlist = mlist;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeChargeData data) {
        // An empty list hides the divider; otherwise the row at size minus one hides it, e.g.
        // position 4 of 5 items. The VISIBLE branch is needed because a recycled holder may still
        // be GONE from an earlier last row.
        if(mlist.size() == 0){//没有数据，底部不显示间隔线
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        }else if(holder.getAdapterPosition() == mlist.size()-1){
            //最后一个Item不显示间隔线
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
        // No space before "元" here, but the tint range still starts at 3, after "停车：", and spans
        // only the fee's own text.
        String  park = String.format("停车：%s元/时", data.getChfee());
        String  emptyCharging = String.format("空闲：%s", data.getAvailNums());
        SpannableString parkString  = SpannableUtils.setColor(
                park, 3, String.valueOf(data.getChfee()).length() + 3, mContext.getResources().getColor(R.color.color_0ea1f8));
        SpannableString spaceString = SpannableUtils.setColor(emptyCharging, 3, String.valueOf(data.getAvailNums()).length() + 3, mContext.getResources().getColor(R.color.color_0ea1f8));
        // Empty distance shows "", above 999 shows "> 999km", otherwise the text plus "km".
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
        // An empty URL loads the local error drawable; cropping runs before 6 dp corner rounding.
        Glide.with(mContext).load(StringUtils.isEmpty(data.getImg()) ? R.drawable.ic_error : data.getImg())
                .thumbnail(0.1f)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DpUtils.dp2pix(6))))
                .into((ImageView) holder.getView(R.id.ivPhoto));
    }
}
