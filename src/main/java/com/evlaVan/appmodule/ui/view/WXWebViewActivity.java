/*
 * Shows a web page described by a WebData read from the bundle under Constant.DATA. The header
 * flag hides or shows the top bar. The WeChat flag adds a MicroMessenger token to the user agent
 * before the first load. The view client loads each link in the same view, except weixin: links,
 * which go to an external app and close this screen. Both the bar's back button and the hardware
 * back key walk back through the web history before the screen closes.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.ui.MX5WebView;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;

public class WXWebViewActivity extends BaseActivity {
    /**
     * Set in initView. webData stays null when there is no bundle or no parcel under
     * Constant.DATA.
     */
    MX5WebView webView;
    TextView tv_Title;
    WebData webData;
    RelativeLayout re_comon_bar;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview_n;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_Title = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        re_comon_bar = findViewById(R.id.re_comon_bar);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (bundle != null) {
            webData = bundle.getParcelable(Constant.DATA);
            if (webData != null) {
                if (webData.isWechat()) {
                    // The token is appended to the existing user agent, so the default string is
                    // kept. It is set before loadUrl, so the first request already carries it.
                    String ua = webView.getSettings().getUserAgentString();
                    webView.getSettings().setUserAgentString(ua + " MicroMessenger/4.5.255");
                }
                webView.loadUrl(webData.getUrl());
                // A non-empty supplied title shows a fixed label here. An empty one leaves the
                // label to onReceivedTitle, which sets the same fixed text.
                if (StringUtils.isNotEmpty(webData.getTitle())) {
                    tv_Title.setText("活动详情");
                }
                // The header flag hides or shows the whole top bar, including the back button
                // wired below.
                re_comon_bar.setVisibility(webData.isHeader() ? View.VISIBLE : View.GONE);
            }
        }

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        getLin_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //假如可以返回上一个网页就返回，否则返回finish()关闭页面
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * The page's own title s is never displayed; this only sets the fixed label when WebData has
     * no title.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String s) {
            super.onReceivedTitle(view, s);
            if (StringUtils.isEmpty(webData.getTitle())) {
                tv_Title.setText("活动详情");
            }
        }
    };
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // weixin: links are handed to the system with ACTION_VIEW. If no app can take one, the
            // exception is printed and the screen still closes, and returning true keeps the
            // WebView from loading the link.
            if (url.startsWith("weixin:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                WXWebViewActivity.this.finish();
                return true;
            }
            // Every other link is loaded in this same view. Returning true tells WebView the
            // loading is already handled.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            if (isClose) {
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            isClose = false;
            super.onPageFinished(view, url);
        }
    };
    private boolean isClose;

    //设置回退
    //覆盖Activity类的onKeyDown(int keyCode, KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This mirrors the bar's back button: the web history is used first, and otherwise the
        // default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

}
