/*
 * Shows a full-screen popup with a seven-column grid of dates grouped under month headers, and
 * hands the picked dates to a listener. The constructor inflates the layout, wires cancel, commit
 * and outside-touch dismissal, and binds SectionAdapter to dateList; setData then fills dateList
 * from CalendarUtils.getMonthMap. Each tap goes through SectionAdapter.selectOne, which updates
 * the DateInfo isSelected flags and the static selectList that commit passes on. isOne chooses
 * between single choice and toggling multi choice.
 */
package com.evlaVan.appmodule.ui.mview.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ChooseDatePopuWindow extends PopupWindow {
    private View mMenuView;
    private RecyclerView rv;
    private Button btn_commit;
    private TextView m_tv_dialog_sel_date_cancel;
    private List<DateSection> dateList = new ArrayList<>();
    private SectionAdapter mAdapter;
    private LinkedHashMap<Long, ArrayList<DateInfo>> monthMap;
    /**
     * True makes each tap replace the whole selection; false makes each tap toggle the tapped date
     * in or out.
     */
    private boolean isOne = false;
    private DateInfo selDateInfo;
    private int selPosition;
    /**
     * Static, so every instance shares one list; each constructor call replaces it with an empty
     * one, and selectOne and setData fill it.
     */
    private static List<DateInfo> selectList;
    private OnDateSelectedListener onDateSelectedListener;

    public ChooseDatePopuWindow(Activity context, boolean isOne, OnDateSelectedListener listener) {
        super(context);
        this.onDateSelectedListener = listener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_sel_date, null);
        rv = mMenuView.findViewById(R.id.m_rv_dialog_calendar);
        btn_commit = mMenuView.findViewById(R.id.btn_commit);
        this.isOne = isOne;
        selectList = new ArrayList<>();
        m_tv_dialog_sel_date_cancel = mMenuView.findViewById(R.id.m_tv_dialog_sel_date_cancel);
        m_tv_dialog_sel_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commit with nothing chosen only shows a toast and skips the listener; this
                // handler never dismisses the popup itself.
                if(selectList.size()==0){
                    MToastUtils.ShortToast("请选择预约日期");
                    return;
                }
                if (onDateSelectedListener!=null){
                    onDateSelectedListener.onDateSelect(selectList);
                }
            }
        });
        // Seven columns so each row can hold one week of date cells.
        rv.setLayoutManager(new GridLayoutManager(context, 7));
        rv.smoothScrollToPosition(selPosition);
        mAdapter = new SectionAdapter(dateList);
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            SectionEntity item = (SectionEntity) mAdapter.getItem(position);
            // Header rows carry no DateInfo, so taps on month titles are ignored.
            if (item != null && item.t != null) {
                selPosition = position;
                mAdapter.selectOne(item, position);
                selDateInfo = (DateInfo) item.t;
            }
        }));
        mAdapter.bindToRecyclerView(rv);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // x holds the touch's vertical position: a finger lifted above the top of
                // pop_layout, in the dimmed area, closes the popup, and every touch is consumed.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int x = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (x < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        mMenuView.setFocusable(true);
    }

    /**
     * Rebuilds the rows as one header per month key, in the map's order, followed by that month's
     * dates. Dates that arrive with isSelected set are added to selectList, and the last of them
     * becomes selDateInfo, so a preset choice is drawn as picked.
     */
    public void setData(String minDate, String maxDate) {
        if (!dateList.isEmpty()) {
            dateList.clear();
            mAdapter.notifyDataSetChanged();
        }

        monthMap = CalendarUtils.getMonthMap(minDate, maxDate);
        Set<Long> keys = monthMap.keySet();
        for (Long key : keys) {
            DateSection header = new DateSection(true,
                    CalendarUtils.getDateByMillisecond(key, "yyyy年MM月"));
            dateList.add(header);
            ArrayList<DateInfo> dates = monthMap.get(key);
            if (dates != null) {
                for (DateInfo date : dates) {
                    dateList.add(new DateSection(date));
                    if (date.isSelected) {
                        selDateInfo = date;
                        selectList.add(date);
                    }
                }
            }
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelect(List<DateInfo> dateInfo);
    }

    /**
     * A row is either a month header holding only a title, or a date cell whose t is its DateInfo.
     */
    private static class DateSection extends SectionEntity<DateInfo> {

        DateSection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        DateSection(DateInfo dateInfo) {
            super(dateInfo);
        }

    }

    class SectionAdapter extends BaseSectionQuickAdapter<DateSection, BaseViewHolder> {

        SectionAdapter(List<DateSection> data) {
            super(R.layout.dialog_sel_date_item, R.layout.m_tv_dialog_sel_date_title, data);
        }

        /**
         * With isOne, the list becomes just this date and only the row at position keeps
         * isSelected; tapping row 5 clears whatever row was set before. Otherwise the tap toggles:
         * an unselected date is appended, then the loop finds it by identity; a first tap sees
         * isSelected false and sets it, a second tap sees true, clears it and removes it from
         * selectList.
         */
        void selectOne(SectionEntity<DateInfo> item, int position) {
            if (isOne) {
                selectList.clear();
                selectList.add(item.t);
                for (int i = 0; i < mData.size(); i++) {
                    DateInfo info = mData.get(i).t;
                    if (info != null) {
                        info.isSelected = position == i;
                    }
                }
            }else {
                if(!mData.get(position).t.isSelected){
                    selectList.add(item.t);
                }
                for (int j=0;j<selectList.size();j++){
                    if(mData.get(position).t == selectList.get(j)){
                        if(selectList.get(j).isSelected){
                            mData.get(position).t.isSelected = false;
                            selectList.remove(j);
                        }else {
                            mData.get(position).t.isSelected = true;
                        }


                    }
                }

            }
            // Redraws every row so both the old and the new highlights update.
            notifyDataSetChanged();
        }

        @Override
        protected void convertHead(final BaseViewHolder helper, final DateSection item) {
            helper.setText(R.id.m_tv_dialog_sel_date_title, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, DateSection item) {
            final DateInfo dateInfo = item.t;
            final TextView dateTv = helper.getView(R.id.m_tv_dialog_sel_date);
            dateTv.setText(dateInfo.getDay());
            helper.itemView.setEnabled(dateInfo.canSelect);
            dateTv.setBackgroundResource(dateInfo.isSelected ? R.drawable.radius6_0a8dff_bg : R.color.transparent);
            if (dateInfo.canSelect) {
                if (dateInfo.isSelected) {
                    dateTv.setTextColor(Color.WHITE);
                } else {
                    dateTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            } else {
                dateTv.setTextColor(Color.LTGRAY);
            }

        }

    }




}
