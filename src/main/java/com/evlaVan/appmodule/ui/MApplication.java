/*
 * Application subclass whose onCreate only defers to BaseApplication.
 */
package com.evlaVan.appmodule.ui;

import com.android.library.base.BaseApplication;

public class MApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
