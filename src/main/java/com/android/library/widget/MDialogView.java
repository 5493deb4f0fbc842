/*
 * A confirm dialog in the libcore_LoadingDialog style that shows a message and reports which of
 * its two buttons was tapped through YesOrNoDialogCallback. The view is built in onCreate, so the
 * message can be set either before or after the dialog is first shown.
 */
package com.android.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.library.R;

/**
 * A message with "取消" and "确定"; the callback gets the tapped button.
 */
public class MDialogView extends Dialog implements View.OnClickListener {

    private TextView tvMessage;
    private String message;
    private YesOrNoDialogCallback callback;

    public MDialogView(Context context) {
        super(context, R.style.libcore_LoadingDialog);
    }

    public enum ClickedButton {
        POSITIVE, NEGATIVE
    }

    public interface YesOrNoDialogCallback {
        void onClickButton(ClickedButton button, String tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libcore_dialog_message);
        tvMessage = findViewById(R.id.libcore_tv_message);
        // Applies a message set before the first show, when tvMessage was still null.
        tvMessage.setText(message);
        findViewById(R.id.libcore_btn_negative).setOnClickListener(this);
        findViewById(R.id.libcore_btn_positive).setOnClickListener(this);
    }

    public void setMeesage(String message) {
        this.message = message;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    public void setCallback(YesOrNoDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Without a callback a tap just closes the dialog; with one, the dialog stays open and the
        // callback decides whether to dismiss it.
        if (callback == null) {
            dismiss();
            return;
        }
        // Any click other than the positive button counts as NEGATIVE, and the tag passed is
        // always null here.
        if (v.getId() == R.id.libcore_btn_positive) {
            callback.onClickButton(ClickedButton.POSITIVE, null);
        } else {
            callback.onClickButton(ClickedButton.NEGATIVE, null);
        }
    }
}
