/*
 * Inflates the dialog layout, keeps its confirm button, and sizes the window to 80% of the screen
 * width with wrapped height. This class sets no click listener on the button; callers reach it
 * through getSureClick and attach their own.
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

/**
 * A text dialog with a single confirm button, like CommonDialogView without the cancel button.
 */
public class TextDialogView extends Dialog {

    private TextView btn_sure;

    public TextDialogView(Context context) {
        super(context, R.style.Dialog_Dim);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.evcore_text_dialog, null);
        btn_sure = (TextView) mView.findViewById(R.id.btn_sure);
        super.setContentView(mView);
        getWindow().setLayout((int) (AppUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getSureClick() {
        return btn_sure;
    }
}
