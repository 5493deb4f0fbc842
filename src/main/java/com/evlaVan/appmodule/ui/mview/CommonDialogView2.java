/*
 * Shows a dimmed dialog built from common_dialog2 with a title, a message line and two text
 * buttons, at 70% of screen width with a height that wraps the content. Construction inflates the
 * layout, passes it straight to the base class and then sizes the window. Setters fill the texts,
 * and the getters expose the buttons so callers add their own listeners.
 */
package com.evlaVan.appmodule.ui.mview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.util.AppUtils;
import com.evlaVan.appmodule.R;

public class CommonDialogView2 extends Dialog {

    private TextView title, btn_cancle, btn_sure, msg;

    public CommonDialogView2(Context context) {
        super(context, R.style.Dialog_Dim);
        setCustomDialog();
        getWindow().setLayout((int) (AppUtils.getScreenWidth() * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(
                R.layout.common_dialog2, null);
        btn_sure = (TextView) mView.findViewById(R.id.btn_sure);
        title = (TextView) mView.findViewById(R.id.title);
        msg = (TextView) mView.findViewById(R.id.msg);
        btn_cancle = (TextView) mView.findViewById(R.id.btn_cancle);
        btn_sure = (TextView) mView.findViewById(R.id.btn_sure);
        // Calls super directly because this class's own setContentView overrides discard their
        // input.
        super.setContentView(mView);
    }

    public void setcancle(String msg) {
        this.btn_cancle.setText(msg);
    }

    public void setsure(String msg) {
        this.btn_sure.setText(msg);
    }

    /**
     * Returns the button view itself rather than a listener, so the caller attaches the click
     * handling and decides whether to dismiss.
     */
    public TextView getSureClick() {
        return btn_sure;
    }

    public TextView getCancleClick() {
        return btn_cancle;
    }

    public void setContent(String tg) {//标题
        this.title.setText(tg);
    }

    public void setMsg(String msgs) {//内容
        this.msg.setText(msgs);
    }


    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    @Override
    public void setContentView(View view) {

    }


}
