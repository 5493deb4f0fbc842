/*
 * Each of the three constructors calls init after super, so every way of creating the view gets
 * the same settings. JavaScript and DOM storage are enabled. Wide viewport plus overview mode make
 * pages laid out for a wider screen scale down to the view's width.
 */
package com.an.anble.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A WebView with JavaScript and DOM storage enabled, for the BLE module's web pages.
 */
public class MX5WebView extends WebView {

    public MX5WebView(Context context) {
        super(context);
        init();
    }

    public MX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
