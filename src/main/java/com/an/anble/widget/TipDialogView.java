/*
 * Builds a fixed dialog from the tip_dialog layout, with a message text and one confirm button,
 * sized to 70% of the screen width and wrapping its content height. Callers set both texts and
 * attach a click listener to the button returned by getSureClick.
 */
package com.an.anble.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.an.anble.R;
import com.an.anble.utils.AppUtils;

public class TipDialogView extends Dialog {


    private  void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.tip_dialog,null);
        btn_sure = (TextView) mView.findViewById(R.id.btn_sure);
        tv_msg=  (TextView) mView.findViewById(R.id.tv_msg);
        // Goes through super because this class's own setContentView overrides are empty; they
        // discard any later layout, so the inflated one stays.
        super.setContentView(mView);
    }
    private TextView tv_msg;
    private TextView btn_sure;

    public TipDialogView(Context context) {
        super(context, R.style.Dialog_Dim);
        setCustomDialog();
        getWindow().setLayout((int) (AppUtils.getScreenWidth() * 0.7), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setContentView(View view) {


    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    @Override
    public void setContentView(int layoutResID) {


    }
    public void setsure(String name){
        btn_sure.setText(name);
    }
    public void setContent(String msg){
        tv_msg.setText(msg);
    }
    public TextView getSureClick(){
        return btn_sure;
    }
}
