/*
 * Shows a full-screen popup with three single-choice groups of three options each, plus two action
 * views that go to the caller's click listener. The constructor inflates the layout, marks each
 * group's starting option from the three code arguments, and wires every option click to chooseBg.
 * chooseBg highlights the clicked option, greys its two siblings and records that group's code
 * ("", "1" or "2") in text1, text2 or text3. The caller can read those codes through the getters
 * once tv10 or tv11 fires its listener.
 */
package com.evlaVan.appmodule.ui.mview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlaVan.appmodule.R;

public class ChoosePopuWindow extends PopupWindow {
        /**
         * tv1 to tv3, tv4 to tv6 and tv7 to tv9 form the three option groups, while tv10 and tv11
         * are the action views.
         */
        private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11;
        /**
         * Each group's current code starts at "", so a getter returns "" until an option in that
         * group is chosen or when the constructor argument matched none of the cases.
         */
        private String text1 = "";
        private String text2 = "";
        private String text3 = "";
        private View mMenuView;

        @SuppressLint("InflateParams")
        public ChoosePopuWindow(Activity context, OnClickListener itemsOnClick, String type, String ch_speed, String ch_Fee_Type) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root view's layout params, so the window width
        // and height set further down decide the popup's size.
        mMenuView = inflater.inflate(R.layout.dialog_choose, null);
        tv1 = (TextView) mMenuView.findViewById(R.id.tv_1);
        tv2 = (TextView) mMenuView.findViewById(R.id.tv_2);
                tv3 = (TextView) mMenuView.findViewById(R.id.tv_3);
                tv4 = (TextView) mMenuView.findViewById(R.id.tv_4);
                tv5 = (TextView) mMenuView.findViewById(R.id.tv_5);
                tv6 = (TextView) mMenuView.findViewById(R.id.tv_6);
                tv7 = (TextView) mMenuView.findViewById(R.id.tv_7);
                tv8 = (TextView) mMenuView.findViewById(R.id.tv_8);
                tv9 = (TextView) mMenuView.findViewById(R.id.tv_9);
                tv10 = (TextView) mMenuView.findViewById(R.id.tv_10);
                tv11 = (TextView) mMenuView.findViewById(R.id.tv_11);

        // type, ch_speed and ch_Fee_Type must be non-null, because switching on a null String
        // throws NullPointerException. A value other than "", "1" or "2" leaves that group with no
        // highlighted option and its code at "".
        switch (type){
        case "":
                chooseBg(tv1, tv2, tv3);
                break;
        case "1":
                chooseBg(tv2, tv1, tv3);
                break;
                case "2":
                        chooseBg(tv3, tv2, tv1);
                        break;
        }
                // The second group uses the same mapping: "" picks tv4, "1" picks tv5 and "2"
                // picks tv6.
                switch (ch_speed){
                        case "":
                                chooseBg(tv4, tv5, tv6);
                                break;
                        case "1":
                                chooseBg(tv5, tv4, tv6);
                                break;
                        case "2":
                                chooseBg(tv6, tv4, tv5);
                                break;
                }
                // The third group follows the same pattern with tv7, tv8 and tv9.
                switch (ch_Fee_Type){
                        case "":
                                chooseBg(tv7, tv8, tv9);
                                break;
                        case "1":
                                chooseBg(tv8, tv7, tv9);
                                break;
                        case "2":
                                chooseBg(tv9, tv7, tv8);
                                break;
                }
                // Each option click re-runs chooseBg with the clicked view first and its two
                // siblings after, so only one option per group stays highlighted; the order of the
                // two siblings does not matter.
                tv1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                chooseBg(tv1, tv2, tv3);
                        }
                });
                tv2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                chooseBg(tv2, tv1, tv3);
                        }
                });
                tv3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                chooseBg(tv3, tv1, tv2);
                        }
                });
                tv4.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                chooseBg(tv4,tv5,tv6);
                        }
                });
                tv5.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                chooseBg(tv5,tv4,tv6);
                        }
                });
                tv6.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                chooseBg(tv6,tv5,tv4);
                        }
                });
                tv7.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                chooseBg(tv7, tv8, tv9);
                        }
                });
                tv8.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                chooseBg(tv8, tv7, tv9);
                        }
                });
                tv9.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                chooseBg(tv9, tv8, tv7);
                        }
                });
        // The action views do not change any selection. Nothing here dismisses the popup on those
        // clicks, so closing it is up to the caller's listener.
        tv10.setOnClickListener(itemsOnClick);
                tv11.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        // The window fills the screen, so taps outside the visible panel land on mMenuView and
        // reach the touch listener below.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take focus and receive key events while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // The drawable fills the whole full-screen window behind the inflated panel.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The popup closes when a finger lifts above the top of lin_side. For example, if
                // that top is 800 px, an ACTION_UP at y 300 dismisses it and one at y 900 does
                // not.
                int height = mMenuView.findViewById(R.id.lin_side).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
                }
                // Returning true for every event, ACTION_DOWN included, makes this view receive
                // the later ACTION_UP of the same gesture. Without that, the dismiss check would
                // never run.
                return true;
            }
        });
        }

        /**
         * The getters return the latest code recorded for each group by chooseBg.
         */
        public String getType(){
                return text1;
        }
        public String getchspeed(){
                return text2;
        }
        public String getChfeeType(){
                return text3;
        }
        /**
         * tv is matched by identity against the fields, so it must be one of tv1 to tv9. Only the
         * if-chain for tv's own group writes a code, which leaves the other two groups unchanged.
         * Example: chooseBg(tv5, tv4, tv6) gives tv5 the selected background, greys tv4 and tv6,
         * and sets text2 to "1".
         */
        private void chooseBg(TextView tv, TextView other1, TextView other2) {
                tv.setBackgroundResource(R.drawable.radius9_0c96ff_bg);
                other1.setBackgroundResource(R.drawable.radius9_eeeeee_bg);
                other2.setBackgroundResource(R.drawable.radius9_eeeeee_bg);
                if (tv == tv1) {
                     text1 = "";
                } else if (tv == tv2) {
                        text1 = "1";
                } else if (tv == tv3) {
                        text1 = "2";
                }
                if (tv == tv4) {
                        text2 = "";
                } else if (tv == tv5) {
                        text2 = "1";
                } else if (tv == tv6) {
                        text2 = "2";
                }
                if (tv == tv7) {
                        text3 = "";
                } else if (tv == tv8) {
                        text3 = "1";
                } else if (tv == tv9) {
                        text3 = "2";
                }

        }
}
