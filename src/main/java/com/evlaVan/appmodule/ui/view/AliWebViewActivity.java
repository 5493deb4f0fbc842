/*
 * Loads an H5 pay page in a WebView. Links with an Alipay scheme are passed to the system as a
 * VIEW intent instead of being loaded in the page. The title bar's back button and the hardware
 * back key both step back through the web history before closing the screen. The WebView is
 * destroyed in onDestroy.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;

/**
 * H5 pay page for the WebData in "DATA" (its url is the pay link; its title slot carries the QR
 * code url, so it is not shown). Links with the Alipay scheme are handed to the Alipay app.
 */
public class AliWebViewActivity extends BaseActivity {
    WebView webView;
    TextView tv_Title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview_n;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_Title = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        tv_Title.setText("支付");
        // Scripts and DOM storage are turned on so the pay page can run its scripts and use web
        // storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The WebView cannot load these schemes, so they go to whichever app handles them.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // When no app handles the link, the error is only printed.
                        e.printStackTrace();
                    }
                    // Returning true stops the WebView from trying to load the scheme itself, even
                    // when startActivity failed.
                    return true;
                }
                // Other URLs go to the default handling and load inside the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The title bar's back button follows the same rule as the back key in onKeyDown.
        getLin_back().setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        // Without extras or a WebData, the page stays blank.
        if (bundle != null) {
            WebData webData = bundle.getParcelable(Constant.DATA);
            if (webData != null) {
                webView.loadUrl(webData.getUrl());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Going back in the web history takes the place of closing the activity while there is
        // history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the field is cleared so no later
        // code touches a destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
