/*
 * Renders one card per gun status. The icon value picks a label, a pair of coloured backgrounds,
 * and which of the four counts to show. Each card shows that count over the total of all four
 * counts, with the count tinted in the status colour.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import com.android.library.util.SpannableUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;
import com.evlaVan.appmodule.ui.bean.ItemBean;

import java.util.List;

public class GunAdapter extends ReBaseRecyclerAdapter<ItemBean> {


    private Context mcontext;

    /**
     * The list is untyped, and its entries are treated as ItemBean when bound.
     */
    public GunAdapter(Context mContext, List mDatas, int mlayoutId) {
        super(mContext, mDatas, mlayoutId);
        mcontext = mContext;
    }

    @Override
    public void convert(ReViewHolder holder, ItemBean item, int position, boolean isScrolling) {
        // k is the total of all four counts, so counts 3, 5, 1 and 0 give k = 9 whichever branch
        // runs.
        int k = item.getC1() + item.getC2() + item.getC3() + item.getC4() ;
        // 0 is idle, 1 charging and 2 fault; any other value, negatives included, falls to the
        // "other" branch.
        switch (item.getIcon()) {
            case 0:
                int color0 = mcontext.getResources().getColor(R.color.color_1ecd24);
                holder.setText(R.id.tv_gunstatus,"空闲");
                holder.getView(R.id.con_gunitem1).setBackgroundResource(R.drawable.hor_1ecd24_bg);
                holder.getView(R.id.tv_gunstatus).setBackgroundResource(R.drawable.hor_1ecd24_bg2);
                // The span runs from 0 to the count's digit length, so it covers only the count.
                // With c1 = 3 and k = 9 the text is "3/9" with "3" coloured; c1 = 12 would colour
                // two characters.
                SpannableString str0 = SpannableUtils.setColor(item.getC1()+"/"+k, 0, String.valueOf(item.getC1()).length(), color0);
                ((TextView) holder.getView(R.id.tv_gun_num)).setText(str0);
                break;
            case 1:
                int color1 = mcontext.getResources().getColor(R.color.color_ff6e42);
                holder.setText(R.id.tv_gunstatus,"充电");
                holder.getView(R.id.con_gunitem1).setBackgroundResource(R.drawable.hor_ff6e42_bg);
                holder.getView(R.id.tv_gunstatus).setBackgroundResource(R.drawable.hor_ff6e42_bg2);
                SpannableString str1 = SpannableUtils.setColor(item.getC2()+"/"+ k,  0, String.valueOf(item.getC2()).length(), color1);
                ((TextView) holder.getView(R.id.tv_gun_num)).setText(str1);
                break;
            case 2:
                int color2 = mcontext.getResources().getColor(R.color.color_999999);
                holder.setText(R.id.tv_gunstatus,"故障");
                holder.getView(R.id.con_gunitem1).setBackgroundResource(R.drawable.hor_999999_bg);
                holder.getView(R.id.tv_gunstatus).setBackgroundResource(R.drawable.hor_999999_bg2);
                SpannableString str2 = SpannableUtils.setColor(item.getC3()+"/"+k, 0, String.valueOf(item.getC3()).length(), color2);
                ((TextView) holder.getView(R.id.tv_gun_num)).setText(str2);
                break;
            // Shows c4, so c4 is the count used for every icon value outside 0 to 2.
            default:
                int color3 = mcontext.getResources().getColor(R.color.color_88c6ff);
                holder.setText(R.id.tv_gunstatus,"其他");
                holder.getView(R.id.con_gunitem1).setBackgroundResource(R.drawable.hor_88c6ff_bg);
                holder.getView(R.id.tv_gunstatus).setBackgroundResource(R.drawable.hor_88c6ff_bg2);
                SpannableString str3 = SpannableUtils.setColor(item.getC4()+"/"+k, 0, String.valueOf(item.getC4()).length(), color3);
                ((TextView) holder.getView(R.id.tv_gun_num)).setText(str3);
                break;
        }

    }
}
