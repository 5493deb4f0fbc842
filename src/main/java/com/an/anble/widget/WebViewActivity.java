/*
 * Shows a web page described by a WebData parcel in an MX5WebView with an optional title bar, and
 * keeps hiding the page's first 'header' element while the page loads. onPageStarted starts one
 * background thread that posts to the main-thread handler every 100 ms, and each message runs
 * hideBottom, which injects and calls a script. The volatile isClose flag links these steps: it
 * stops a second thread from starting, and the loop ends once onPageFinished or onDestroy clears
 * it.
 */
package com.an.anble.widget;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.an.anble.R;
import com.an.anble.bean.WebData;
import com.an.anble.utils.StringUtils;
import com.android.library.mvvm.BaseActivity;

public class WebViewActivity extends BaseActivity {

    WebData webData;
    MX5WebView webView;
    TextView tv_Title;
    RelativeLayout re_comon_bar;

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_webview_n;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_Title = (TextView) findViewById(R.id.tv_title);
        webView = (MX5WebView) findViewById(R.id.webView);
        re_comon_bar = (RelativeLayout) findViewById(R.id.re_comon_bar);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // bundle comes from BaseActivity; without it, or without a "DATA" entry, no URL is loaded
        // and the bar keeps its layout's default visibility.
        if (bundle != null) {
            webData = bundle.getParcelable("DATA");
            if (webData != null) {
                webView.loadUrl(webData.getUrl());
                // A non-empty WebData title wins; otherwise onReceivedTitle fills the bar with the
                // page's own title.
                if (StringUtils.isNotEmpty(webData.getTitle())) {
                    tv_Title.setText(webData.getTitle());
                }
                re_comon_bar.setVisibility(webData.isHeader() ? View.VISIBLE : View.GONE);
            }
        }
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webData == null || StringUtils.isEmpty(webData.getTitle()))
                tv_Title.setText(title);
        }
    };

    /**
     * Created during activity construction on the main thread, so handleMessage and the WebView
     * calls in hideBottom run there; the message's what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideBottom();
        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Further page starts during one load do not start more threads while one is already
            // polling.
            if (isClose)
                return;
            isClose = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isClose) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //通知主线程隐藏页面头部
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            isClose = false;
            super.onPageFinished(view, url);
        }
    };
    private volatile boolean isClose = false;

    private void hideBottom() {
        try {
            String js = "javascript:function hideBottom() { document.getElementsByClassName('header')[0].style.display='none'}"; //这段js函数的功能就是，调用的时候找到该元素然后给他影藏掉
            webView.loadUrl(js); // 这里注入该js函数
            webView.loadUrl("javascript:hideBottom();"); //这里执行该函数
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Cleared first so the polling thread leaves its loop at its next check, and queued
        // messages are removed below so none reaches hideBottom after webView is nulled.
        isClose = false;
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public int setImmersionBarColor() {//沉浸式状态栏颜色为白色
        return R.color.white;
    }
}
