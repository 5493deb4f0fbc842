/*
 * Shows an update dialog from the update_dialog layout, holding a TextProgressBar and a cancel
 * button, at 90% of the screen width. Callers drive the progress display through getPro and handle
 * cancel through getCancleClick. Back presses and outside taps do not close it, so closing it is
 * left to the caller, for example from the cancel button's listener.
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

public class UpdateDialogView extends Dialog {


    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.update_dialog, null);
        btn_cancle = (TextView) mView.findViewById(R.id.btn_cancle);
        pro = (TextProgressBar) mView.findViewById(R.id.pro);
        setCancelable(false);//设置 不可取消

        super.setContentView(mView);
    }

    private TextView btn_cancle;

    private TextProgressBar pro;


    public UpdateDialogView(Context context) {
        super(context, R.style.Dialog_Dim);
        setCustomDialog();
        getWindow().setLayout((int) (AppUtils.getScreenWidth() * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Empty so that nothing replaces the layout set in setCustomDialog; the two overloads below do
     * the same.
     */
    @Override
    public void setContentView(View view) {


    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    @Override
    public void setContentView(int layoutResID) {


    }

    public void setcancle(String name) {
        btn_cancle.setText(name);
    }


    public TextProgressBar getPro() {
        return pro;
    }

    public TextView getCancleClick() {
        return btn_cancle;
    }
}
