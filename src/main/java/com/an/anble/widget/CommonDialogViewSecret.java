/*
 * Shows a dim-styled confirm dialog with one text line and confirm and cancel buttons, sized to
 * 70% of the screen width. The layout is set once in the constructor through super.setContentView,
 * and the setContentView overrides do nothing, so it cannot be replaced. Callers set the text and
 * button labels and add click listeners to the buttons returned by the getters.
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

public class CommonDialogViewSecret extends Dialog {

    private TextView btn_sure, btn_cancle;
    private TextView title;

    public CommonDialogViewSecret(Context context) {
        super(context, R.style.Dialog_Dim);
        setCustomDialog();
        Window window = getWindow();
        // A screen width of 1000 gives (int)(1000 * 0.7) = 700; the height wraps the content.
        window.setLayout((int) (AppUtils.getScreenWidth() * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_secret, null);

        //提示内容
        btn_sure = mView.findViewById(R.id.btn_sure);
        // Receives the text passed to setContent.
        title = mView.findViewById(R.id.title);

        //取消消息
        btn_cancle = mView.findViewById(R.id.btn_cancle);

        //确定消息
        btn_sure = mView.findViewById(R.id.btn_sure);

        // Goes through super because this class's own setContentView overrides are empty.
        super.setContentView(mView);
    }

    public void setcancle(String text) {
        btn_cancle.setText(text);
    }

    public void setsure(String text) {
        btn_sure.setText(text);
    }

    public void setContent(String text) {
        title.setText(text);
    }

    /**
     * No listener is attached here; the caller decides what a tap does, including dismissing.
     */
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
