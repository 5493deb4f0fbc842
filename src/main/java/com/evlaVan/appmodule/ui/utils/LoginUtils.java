package com.evlaVan.appmodule.ui.utils;

import android.content.Context;

import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;

/**
 * 类说明   Login工具类
 */
public class LoginUtils {

    /**
     * Counts the user as logged in only when the stored USERID preference is non-empty.
     */
    public static boolean isLogined(Context mContext) {
        String isLogin = PreferencesUtils.getString(mContext, "USERID");
        return !StringUtils.isEmpty(isLogin);
    }
}
