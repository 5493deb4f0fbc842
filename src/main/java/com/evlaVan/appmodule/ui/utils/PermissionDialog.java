/*
 * A modal dialog that shows a permission title and reason at 80% of the screen width. The caller
 * attaches click handling to the two buttons returned by getCancle and getSure.
 */
package com.evlaVan.appmodule.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.util.AppUtils;
import com.evlaVan.appmodule.R;

/**
 * Explains why a permission is asked for before the system request: a title, the reason, and
 * cancel/confirm buttons whose clicks the caller sets.
 */
public class PermissionDialog extends Dialog {

    private TextView tv_cancle;
    private TextView tv_sure;

    public PermissionDialog(Context context, String title, String info) {
        super(context, R.style.Dialog_Dim);
        View view = LayoutInflater.from(context).inflate(R.layout.evcore_permission_dialog, null);
        ((TextView) view.findViewById(R.id.tv_permission_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_permission_info)).setText(info);
        tv_cancle = (TextView) view.findViewById(R.id.btn_cancle);
        tv_sure = (TextView) view.findViewById(R.id.btn_sure);
        setContentView(view);
        // Back presses and outside taps do not close the dialog, so the caller's button listeners
        // must dismiss it.
        setCancelable(false);
        // The width is 80% of the screen, for example 864px on a 1080px screen; the height follows
        // the content.
        getWindow().setLayout((int) (AppUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getCancle() {
        return tv_cancle;
    }

    public View getSure() {
        return tv_sure;
    }
}
