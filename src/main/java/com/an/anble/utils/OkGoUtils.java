package com.an.anble.utils;

import com.android.library.base.BaseApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * OkGo requests with a String reply. postParamsToken sends the form with the "token" header from
 * pref "TOKEN".
 */
public class OkGoUtils {

    public static void postParamsToken(String url, HttpParams params, StringCallback callback) {
        OkGo.<String>post(url)
                .headers("token", PreferencesUtils.getString(BaseApplication.getInstance(), "TOKEN") + "")
                .params(params)
                .execute(callback);
    }

    public static void getParams(String url, HttpParams params, StringCallback callback) {
        OkGo.<String>get(url)
                .params(params)
                .execute(callback);
    }
}
