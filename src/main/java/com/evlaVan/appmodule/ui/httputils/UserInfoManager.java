/*
 * Singleton wrapper over the "TOKEN" preference, the same key RetrofitUtils reads for its "token"
 * header, so setToken changes what later requests send.
 */
package com.evlaVan.appmodule.ui.httputils;

import com.android.library.base.BaseApplication;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;

/**
 * Login state backed by the "TOKEN" preference.
 */
public class UserInfoManager {

    private static volatile UserInfoManager sInstance;

    public static UserInfoManager getInstance() {
        if (sInstance == null) {
            synchronized (UserInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new UserInfoManager();
                }
            }
        }
        return sInstance;
    }

    private UserInfoManager() {
    }

    public String getToken() {
        return PreferencesUtils.getString(BaseApplication.getInstance(), "TOKEN");
    }

    public void setToken(String token) {
        PreferencesUtils.putString(BaseApplication.getInstance(), "TOKEN", token);
    }

    public boolean isLogin() {
        // Counts the user as logged in whenever the stored token is not empty by
        // StringUtils.isEmpty. No other check of the token is made.
        return !StringUtils.isEmpty(getToken());
    }
}
