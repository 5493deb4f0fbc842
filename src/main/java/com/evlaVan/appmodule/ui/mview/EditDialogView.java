/*
 * Presents a dimmed dialog from the edit_dialog layout with a message, a text field and two text
 * buttons, fixed at 90% of screen width and 22% of screen height. Setup inflates the layout and
 * installs it through the base class. Callers then set the message, attach listeners to the
 * buttons and read the text back.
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

public class EditDialogView extends Dialog {

    private TextView message, content, btn_cancle, btn_sure;

    public EditDialogView(Context context) {
        super(context, R.style.Dialog_Dim);
        setCustomDialog();
        getWindow().setLayout((int) (AppUtils.getScreenWidth() *0.9), (int) (AppUtils.getScreenHeight() *0.22));

    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(
                R.layout.edit_dialog, null);
        message = (TextView) mView.findViewById(R.id.title);
        content = (TextView) mView.findViewById(R.id.title2);
        btn_cancle = (TextView) mView.findViewById(R.id.btn_cancle);
        btn_sure = (TextView) mView.findViewById(R.id.btn_sure);
        super.setContentView(mView);
    }


    public void setMeesage(String msg) {
        this.message.setText(msg);

    }


    public String getEdittext() {

        // Returns whatever text the view with id title2 holds at the moment of the call, converted
        // to a String.
        return content.getText().toString();
    }

    public TextView getSureClick() {
        return btn_sure;
    }

    public TextView getCancleClick() {
        return btn_cancle;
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
