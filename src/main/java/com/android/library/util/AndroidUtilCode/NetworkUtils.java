/*
 * Reports whether an active network is connected, using the context that BaseApplication stores in
 * onCreate. Returns false when there is no connectivity service or no active network.
 */
package com.android.library.util.AndroidUtilCode;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.library.base.BaseApplication;

public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
