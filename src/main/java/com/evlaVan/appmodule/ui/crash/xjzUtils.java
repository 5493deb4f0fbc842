package com.evlaVan.appmodule.ui.crash;

import android.app.Application;

/**
 * Holds the application so utilities can reach it without a Context argument.
 */
public class xjzUtils {

    private static Application sApp;

    private xjzUtils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new NullPointerException("xjzUtils.init(Application) was not called");
        }
        return sApp;
    }
}
