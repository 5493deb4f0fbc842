package com.evlaVan.appmodule.ui.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.evlaVan.appmodule.ui.mview.AndroidBug5497Workaround;

/**
 * Keeps a full-screen activity's content above the soft keyboard; the work is done by
 * AndroidBug5497Workaround on the content view's first child.
 */
public class SoftHideKeyBoardUtil {

    public static void assistActivity(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        AndroidBug5497Workaround.assistActivity(content.getChildAt(0));
    }
}
