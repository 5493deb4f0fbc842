/*
 * Shows a full-screen popup with two wheels for picking an hour and a minute, starting at the
 * current time. The constructor fills the wheels with labelled values, selects the current time,
 * and keeps hour and minute updated through wheel selection listeners, so getHour and getminute
 * return the latest choice. The two action views go to the caller's listener, which can read the
 * getters.
 */
package com.evlaVan.appmodule.ui.mview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.evlaVan.appmodule.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseTimePopuWindow extends  PopupWindow{
    private WheelPicker wheel1,wheel2;
    /**
     * hdata holds 24 labels for hours 1 through 24 at positions 0 to 23. mdata holds 60 labels for
     * minutes 0 through 59, so a minute's position equals its value.
     */
    List<String> hdata = new ArrayList<>();
    List<String> mdata = new ArrayList<>();
    private int hour;
    private int minute;
    private View mMenuView;
    private TextView tv10,tv11;

    @SuppressLint("InflateParams")
    public ChooseTimePopuWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_time_choose, null);
        tv10 = (TextView) mMenuView.findViewById(R.id.tv_10);
        tv11 = (TextView) mMenuView.findViewById(R.id.tv_11);
        wheel1 = (WheelPicker) mMenuView.findViewById(R.id.wheel1);
        wheel2 = (WheelPicker) mMenuView.findViewById(R.id.wheel2);
        Calendar calendar = Calendar.getInstance();
        for (int i = 1; i < 25; i++) {
            hdata.add(i + "时");
        }
        for (int i = 0; i < 60; i++) {
            mdata.add(i+"分");
        }
        wheel1.setData(hdata);
        wheel2.setData(mdata);
        wheel1.setSelectedItemTextColor(context.getResources().getColor(R.color.color_0a8dff));
        wheel2.setSelectedItemTextColor(context.getResources().getColor(R.color.color_0a8dff));
        // Start on the current time. HOUR_OF_DAY (0-23) is shifted back one position to match the
        // hour labels, with midnight on "24时"; MINUTE (0-59) is used directly as a list position.
        wheel1.setSelectedItemPosition((calendar.get(Calendar.HOUR_OF_DAY) + 23) % 24, false);
        wheel2.setSelectedItemPosition(calendar.get(Calendar.MINUTE), false);

        // These values are read back from the wheels so they use the same position mapping as the
        // listeners. At 00:15 this gives position 23, hour 24 and minute 15; at 14:05 it gives
        // position 13, hour 14 and minute 5.
        hour = wheel1.getSelectedItemPosition()+1;
        minute = wheel2.getSelectedItemPosition();
        wheel1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int px) {

            }

            @Override
            public void onWheelSelected(int position) {
               // Positions 0 to 23 map to hours 1 to 24, so midnight is reported as 24 rather than
               // 0.
               hour = position+1;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        wheel2.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int px) {

            }

            @Override
            public void onWheelSelected(int position) {
                minute = position;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        // Both action views go only to the caller's listener; nothing here dismisses the popup on
        // those clicks.
        tv10.setOnClickListener(itemsOnClick);
        tv11.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The popup closes when a finger lifts above the top of pop_layout. Returning true
                // for every event is what delivers the ACTION_UP of the gesture to this listener.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }
    /**
     * The result ranges from 1 to 24 and is never 0, so a caller that needs a 0 to 23 hour has to
     * map 24 to 0.
     */
    public int getHour(){
        return hour;
    }
    /**
     * The result ranges from 0 to 59 and equals the minute wheel's selected position.
     */
    public int getminute(){
        return minute;
    }
}
