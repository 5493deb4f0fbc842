/*
 * Builds, shows and returns the loading dialog, and closes it again. Callers keep the returned
 * Dialog and pass it to closeDialog.
 */
package com.android.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.library.R;

/**
 * The loading dialog: a spinner and a message. Back closes it, a tap outside does not.
 */
public class WeiboDialogUtils {

    public static Dialog showDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.libcore_dialog_loading, null);
        ((TextView) view.findViewById(R.id.libcore_tv_loading)).setText(msg);
        Dialog dialog = new Dialog(context, R.style.libcore_LoadingDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Accepts null and an already dismissed dialog, so it can be called more than once for the
        // same dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
