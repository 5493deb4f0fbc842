/*
 * Shows a dim-styled dialog with a phone entry field and confirm and cancel buttons, sized to 90%
 * of the screen width. The constructor inflates the layout and sets it through the superclass
 * before sizing the window. The three setContentView overrides are empty, so later calls cannot
 * replace that layout. Callers set the button labels, attach their own click listeners to the
 * buttons returned by the getters, and read the trimmed phone text.
 */
package com.an.anble.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.an.anble.R;
import com.an.anble.utils.AppUtils;

public class CommonDialogView extends Dialog {

    /**
     * Filled once in setCustomDialog, which the constructor calls before any setter or getter can
     * run.
     */
    private TextView btn_sure, btn_cancle;
    private AppCompatEditText edt_phone;

    public CommonDialogView(Context context) {
        super(context, R.style.Dialog_Dim);
        setCustomDialog();
        Window window = getWindow();
        // A screen width of 1080 gives (int)(1080 * 0.9) = 972; the height wraps the content.
        window.setLayout((int) (AppUtils.getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_ble, null);

        btn_sure = mView.findViewById(R.id.btn_sure);
        edt_phone = mView.findViewById(R.id.edt_phone);

        //取消消息
        btn_cancle = mView.findViewById(R.id.btn_cancle);

        //确定消息
        btn_sure = mView.findViewById(R.id.btn_sure);

        // Goes through super because this class's own setContentView overrides do nothing.
        super.setContentView(mView);
    }

    public void setcancle(String text) {
        btn_cancle.setText(text);
    }

    public void setsure(String text) {
        btn_sure.setText(text);
    }

    /**
     * Returns the edit field itself, letting callers set hints, text or listeners on it.
     */
    public AppCompatEditText setPhone() {
        return edt_phone;
    }

    public String getPhone() {
        // Leading and trailing whitespace is removed before returning.
        return edt_phone.getText().toString().trim();
    }

    /**
     * The dialog registers no click listener of its own, so a caller must attach one for the
     * button to act, including to dismiss.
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
