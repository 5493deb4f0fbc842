package com.evlaVan.appmodule.ui.utils;

import com.android.library.base.BaseApplication;
import com.android.library.util.PreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * OkGo form POST with the "token" header from pref "TOKEN"; the reply comes back as a String.
 */
public class OkGoUtils {

    public static void postParamsToken(String url, HttpParams params, StringCallback callback) {
        OkGo.<String>post(url)
                .headers("token", PreferencesUtils.getString(BaseApplication.getInstance(), "TOKEN") + "")
                .params(params)
                .execute(callback);
    }
}
