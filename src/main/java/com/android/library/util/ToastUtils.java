/*
 * Shows a short toast by passing the message on to MToastUtils.ShortToast.
 */
package com.android.library.util;

public class ToastUtils {

    public static void ShortToast(String msg) {
        MToastUtils.ShortToast(msg);
    }
}
