/*
 * Stores cookies from responses and supplies them to later requests, acting as the OkHttp
 * CookieJar that RetrofitClient installs. The PersistentCookieStore is static and is created only
 * by the first instance, so every client built by RetrofitClient shares one store.
 */
package com.evlaVan.appmodule.ui.httputils;

import android.content.Context;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie处理类
 */
public class NovateCookieManger implements CookieJar {
    private static PersistentCookieStore cookieStore;
    private static Context mContext;

    NovateCookieManger(Context context) {
        this.mContext = context;
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(mContext);
        }
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        //如果cookies > 0保存在本地，否则直接弃掉
        if (cookies.size() > 0) {
            for (Cookie item : cookies) {
                // Each cookie is stored under the URL of the response that set it, and an empty
                // list stores nothing.
                cookieStore.add(url, item);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
