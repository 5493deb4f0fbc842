/*
 * Shows a dim-styled message dialog with a title, a message and confirm and cancel buttons, sized
 * to 70% of the screen width. The layout is set once in the constructor through
 * super.setContentView. The three setContentView overrides do nothing, so that layout cannot be
 * replaced. Callers fill the text views through the setters and add click listeners to the buttons
 * from the getters.
 */
package com.an.anble.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.an.anble.R;
import com.an.anble.utils.AppUtils;

public class MsgDialogView extends Dialog {

    private TextView btn_sure, btn_cancle;
    private TextView title,msg;

    public MsgDialogView(Context context) {
        super(context, R.style.Dialog_Dim);
        setCustomDialog();
        Window window = getWindow();
        window.setLayout((int) (AppUtils.getScreenWidth() * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.msg_dialog, null);

        //提示内容
        btn_sure = mView.findViewById(R.id.btn_sure);
        title = mView.findViewById(R.id.title);
        msg = mView.findViewById(R.id.tv_msg);

        //取消消息
        btn_cancle = mView.findViewById(R.id.btn_cancle);

        // Goes through super because the overrides below ignore every call.
        super.setContentView(mView);
    }

    public void setcancle(String text) {
        btn_cancle.setText(text);
    }

    public void setsure(String text) {
        btn_sure.setText(text);
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it: a String argument
     * reaches the layout's title view, while any other CharSequence goes to Dialog's own title.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMsg(String text) {
        msg.setText(text);
    }

    public TextView getSureClick() {
        return btn_sure;
    }

    public TextView getCancleClick() {
        return btn_cancle;
    }

    @Override
    public void setContentView(View view) { }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) { }

    @Override
    public void setContentView(int layoutResID) { }

}
