/*
 * Binds each charging pillar of a station to a row. The row shows a coloured status badge, the
 * pillar's title, type, power and code, and a nested non-scrolling list of its guns. That list is
 * built fresh on every bind with TerminalItemAdapter2. Click listeners for tags and locks can be
 * set through setters, and helpers colour part of a string and convert dp to pixels.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.util.SpannableUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;
import com.evlaVan.appmodule.ui.bean.StationInfoData;

import java.util.List;

public class TerminalAdapter extends ReBaseRecyclerAdapter<StationInfoData.PillarDTOSBean> {
    /**
     * Kept for resources, colours and the application context passed to the nested gun adapter.
     */
    private Context mContext;
    private List<StationInfoData.PillarDTOSBean> mPillarDTOList;
    TagFlowlayoutClickListener mTagFlowlayoutClickListener;
    LockClickListener mLockClickListener;
    public TerminalAdapter(Context context, List<StationInfoData.PillarDTOSBean> data, int layoutResId) {
        super(context, data, layoutResId);
        mContext = context;
    }
    /**
     * Colours from character index 3 to the end. For "编号：A12" the three-character prefix stays
     * plain and "A12" takes the colour. The color string must be a format Color.parseColor
     * accepts, or it throws IllegalArgumentException.
     */
    public SpannableString setColor(String content, String color) {
        SpannableString spannableString = SpannableUtils.setColor(content, 3, content.length(), Color.parseColor(color));
        return spannableString;
    }

    /**
     * Only stores the listener; binding here does not invoke it.
     */
    public void setTagFlowlayoutClickListener(TagFlowlayoutClickListener tagFlowlayoutClickListener) {
        mTagFlowlayoutClickListener = tagFlowlayoutClickListener;
    }

    @Override
    public void convert(ReViewHolder holder, StationInfoData.PillarDTOSBean s, int position, boolean enable) {
       //充电桩状态
        switch (s.getPillarStatus() ) {
            // Status "1" is online with green text and background, "2" offline and "3" faulty,
            // both grey.
            case "1":
                holder.setText(R.id.tvStatus,"在线");
                holder.getView(R.id.tvStatus).setBackgroundResource(R.drawable.radius6_1ecd24_bg);
                ((TextView)holder.getView(R.id.tvStatus)).setTextColor(mContext.getResources().getColor(R.color.color_1ecd24));
                break;
            case "2":
                holder.setText(R.id.tvStatus,"离线");
                holder.getView(R.id.tvStatus).setBackgroundResource(R.drawable.radius6_999999_bg);
                ((TextView)holder.getView(R.id.tvStatus)).setTextColor(mContext.getResources().getColor(R.color.color_999999));

                break;
            case "3":
                holder.setText(R.id.tvStatus,"故障");
                holder.getView(R.id.tvStatus).setBackgroundResource(R.drawable.radius6_999999_bg);
                ((TextView)holder.getView(R.id.tvStatus)).setTextColor(mContext.getResources().getColor(R.color.color_999999));

                break;
            // Any other status, including an unexpected code, shows the updating label in light
            // blue.
            default:
                holder.setText(R.id.tvStatus,"在线更新中");
                holder.getView(R.id.tvStatus).setBackgroundResource(R.drawable.radius6_88c6ff_bg);
                ((TextView)holder.getView(R.id.tvStatus)).setTextColor(mContext.getResources().getColor(R.color.color_88c6ff));
                break;
        }


        // A new gun adapter is created on every bind, so the nested list always reflects this
        // pillar's guns rather than a recycled row's.
        TerminalItemAdapter2 mItemAdapter = new TerminalItemAdapter2(mContext.getApplicationContext(), s.getGuns(), R.layout.terminal_item2);
        ((androidx.recyclerview.widget.RecyclerView) holder.getView(R.id.re_container)).setLayoutManager(new LinearLayoutManager(mContext.getApplicationContext()));
        //不可滑动
        ((androidx.recyclerview.widget.RecyclerView) holder.getView(R.id.re_container)).setNestedScrollingEnabled(false);
        ((androidx.recyclerview.widget.RecyclerView) holder.getView(R.id.re_container)).setAdapter(mItemAdapter);
        // Power "60" shows as "60kW" and the code is prefixed with its label. The divider check
        // below matters because decorations accumulate on a RecyclerView, so adding one on every
        // bind would stack spacing.
        holder.setText(R.id.tvTitle,s.getTitle())
                .setText(R.id.tvType,s.getCType())
                .setText(R.id.tvPower,String.format("%skW",s.getPower()))
                .setText(R.id.tvCode,String.format("编号：%s",s.getCode()))
                ;
        //复用的视图只添加一次分割线
        if (((RecyclerView) holder.getView(R.id.re_container)).getItemDecorationCount() == 0) {
            ((RecyclerView) holder.getView(R.id.re_container)).addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .colorResId(R.color.white)
                    .sizeResId(R.dimen.dp_8)
                    .build());
        }

    }
    /**
     * Only stores the listener; binding here does not invoke it.
     */
    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /**
     * Callback that receives a sub position and a row position.
     */
    public interface LockClickListener {
        void onClick(int subPosition, int position);
    }

    /**
     * Callback that receives a sub position and a row position.
     */
    public interface TagFlowlayoutClickListener {
        void onclick(int subPosition, int position);
    }

    /**
     * Scales by display density and truncates: 8 dp at density 2.0 gives 16 px, and 2.5 dp at 1.5
     * gives 3 px.
     */
    public int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
