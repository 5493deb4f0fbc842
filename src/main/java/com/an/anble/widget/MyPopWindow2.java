/*
 * Shows a smaller pop-up menu with the same sizing, styling and tap-to-dismiss handling as
 * MyPopWindow, using its own menu layout. Only the update-account item gets the window's own click
 * listener, and that listener just dismisses. The exit item is handed to the caller through
 * getTv_exit so it can attach its own action.
 */
package com.an.anble.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.an.anble.R;

public class MyPopWindow2 extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

    private View view;

    private TextView tv_update_account;

    private TextView tv_change_account;
    private View view_fault;

    private Context context;


    public MyPopWindow2(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    public MyPopWindow2(Context context, int width, int height) {
        super(context);
        this.context = context;
        setWidth(width);
        // A height of 1920 becomes 1876, while negative layout constants pass through unchanged.
        setHeight(height < 0 ? height : height - 44);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popwin_anim_style);
        setTouchable(true);

        view = LayoutInflater.from(context).inflate(R.layout.layout_popwin_menu2, null);
        setContentView(view);
        tv_update_account = view.findViewById(R.id.tv_update_account);
        tv_change_account = view.findViewById(R.id.tv_change_account);
        view_fault = view.findViewById(R.id.view_fault);
        view.setOnTouchListener(this);
        tv_update_account.setOnClickListener(this);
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
        // Dismissal is the only effect of a click.
        dismiss();
        v.getId();
    }
}
