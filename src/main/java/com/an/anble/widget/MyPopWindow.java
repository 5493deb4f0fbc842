/*
 * Shows a pop-up menu, full-screen by default, whose items open the fault record, account manager
 * and instruction screens. The constructor reads the sub and tcp flags from preferences, sizes and
 * styles the window, and inflates the menu layout. It shows the fault item only when sys is true
 * and hides the update and Wi-Fi items for sub accounts. The window handles clicks on four items
 * and taps on the root view. The update, Wi-Fi, change and exit items are exposed through getters
 * so the caller can attach its own listeners.
 */
package com.an.anble.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.an.anble.R;
import com.an.anble.ui.AccountManagerActivity;
import com.an.anble.ui.InstructionActivity;
import com.an.anble.ui.RecordActivity;
import com.an.anble.utils.PreferencesUtils;

public class MyPopWindow extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

    private View view;

    private TextView tv_update;
    private TextView tv_account;
    private TextView tv_fault_record;
    private TextView tv_update_account;

    private TextView tv_change_account;
    private TextView tv_set_wifi;
    private TextView tv_change;

    private View view_fault;
    private TextView tv_book;

    private Context context;
    /**
     * Set from the constructor argument; true reveals the fault divider and fault-record item.
     */
    private boolean sys =false;
    /**
     * The constructor always replaces this initial value with the stored sub preference.
     */
    private boolean subAccount = true;
    private boolean tcp = false;

    public MyPopWindow(Context context,boolean sys) {
        // MATCH_PARENT is negative, so the default size skips the 44 subtraction in the other
        // constructor.
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,sys);
    }
    public MyPopWindow(Context context, int width, int height,boolean sys) {
        super(context);
        this.context = context;
        this.sys = sys;
        subAccount = PreferencesUtils.getBoolean(context,"sub");
        tcp = PreferencesUtils.getBoolean(context,"tcp");
        setWidth(width);
        // A non-negative height is reduced by 44, so 1920 becomes 1876; negative values such as
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2) pass through unchanged.
        setHeight(height < 0 ? height : height - 44);

        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background together with focusable and outside-touchable lets a touch
        // outside the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popwin_anim_style);
        setTouchable(true);

        view = LayoutInflater.from(context).inflate(R.layout.layout_popwin_menu, null);
        setContentView(view);
        tv_update = view.findViewById(R.id.tv_update);
        tv_account = view.findViewById(R.id.tv_account);
        tv_fault_record = view.findViewById(R.id.tv_fault_record);
        tv_update_account = view.findViewById(R.id.tv_update_account);
        tv_change_account = view.findViewById(R.id.tv_change_account);
        tv_set_wifi = view.findViewById(R.id.tv_set_wifi);
        tv_change = view.findViewById(R.id.tv_change);
        view_fault = view.findViewById(R.id.view_fault);
        tv_book = view.findViewById(R.id.tv_book);
        // These views are only ever made visible here, never hidden, so when sys is false their
        // visibility comes from the layout.
        if (sys){
            view_fault.setVisibility(View.VISIBLE);
            tv_fault_record.setVisibility(View.VISIBLE);
        }
        if (subAccount){
            tv_update.setVisibility(View.GONE);
            tv_set_wifi.setVisibility(View.GONE);
        }
        view.setOnTouchListener(this);
        tv_account.setOnClickListener(this);
        tv_fault_record.setOnClickListener(this);
        tv_update_account.setOnClickListener(this);
        tv_book.setOnClickListener(this);
    }

    public TextView getTv_update() {
        return tv_update;
    }

    public void setTv_change(String change){
        tv_change.setText(change);
    }

    public TextView getTv_change() {
        return tv_change;
    }

    public TextView getTv_set_wifi(){
        return tv_set_wifi;
    }

    public TextView getTv_exit(){
        return tv_change_account;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = view.getHeight();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so every registered item closes the menu, including
        // tv_update_account, which has no branch below.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_fault_record) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",2);
            Intent intent2= new Intent(context, RecordActivity.class);
            intent2.putExtras(bundle);
            context.startActivity(intent2);
        } else if (id == R.id.tv_account) {
            context.startActivity(new Intent(context, AccountManagerActivity.class));
        } else if (id == R.id.tv_book) {
            context.startActivity(new Intent(context, InstructionActivity.class));
        }
    }
}
