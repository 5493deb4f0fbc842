/*
 * Configures every instance through initSettings, whether it is built in code or inflated from
 * XML. JavaScript and DOM storage are on, pages are laid out on a wide viewport and zoomed out to
 * fit, and scripts may open windows without a tap.
 */
package com.android.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A WebView with JavaScript, DOM storage and page fitting switched on.
 */
public class MX5WebView extends WebView {

    public MX5WebView(Context context) {
        super(context);
        initSettings();
    }

    public MX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
