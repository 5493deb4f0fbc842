/*
 * Shows a web page described by a WebData parcel taken from the activity's bundle, with an
 * optional title bar and title. initView may append a WeChat-style suffix to the user agent, loads
 * the URL and installs the chrome and view clients. While a page loads, a background thread posts
 * a message every 100 ms to the handler, which injects JavaScript that hides the page's first
 * element with class "header". The isClose flag is set when loading starts and cleared when it
 * finishes or the activity is destroyed, and it starts and stops that loop. Back presses step
 * through web history before the activity finishes.
 */
package com.android.library.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.R;
import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.StringUtils;

public class WebViewActivity extends BaseActivity {


    TextView tv_Title;
    MX5WebView webView;
    RelativeLayout re_comon_bar;
    WebData webData;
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

        // bundle is not declared here and comes from BaseActivity; without it no page is loaded
        // and the title bar keeps its layout visibility.
        if (bundle != null) {




            webData = bundle.getParcelable(Constant.DATA);





            if (webData != null) {
                // The suffix is appended before loadUrl, so the first request already carries the
                // changed user agent.
                if (webData.isWechat()) {
                    String userAgent = webView.getSettings().getUserAgentString();
                    String newUserAgent = userAgent + " MicroMessenger/4.5.255";
                    webView.getSettings().setUserAgentString(newUserAgent);
                }

                webView.loadUrl(webData.getUrl());
                if (StringUtils.isNotEmpty(webData.getTitle())) {
                    tv_Title.setText(webData.getTitle());
                }
                // The title bar is shown only when isHeader is set; otherwise it is removed from
                // layout entirely.
                re_comon_bar.setVisibility(webData.isHeader()?View.VISIBLE:View.GONE);

            }

        }
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);


        // Matches onKeyDown: steps back in the page history and finishes only when there is none
        // left.
        getLin_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * volatile because the polling thread reads it while the UI thread writes it in the client
     * callbacks and onDestroy.
     */
    private volatile boolean isClose;

    /**
     * A Handler built with no Looper binds to the thread that creates it, which is the main thread
     * during activity construction, so hideBottom runs where WebView calls are allowed. The
     * message's what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideBottom();
        }
    };

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);

            // The page's own title is used only when WebData supplied none, so a given title is
            // never overwritten.
            if(StringUtils.isEmpty(webData.getTitle())){
                tv_Title.setText(title);
            }

        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView , String url, Bitmap bitmap){
            super.onPageStarted(webView ,url,bitmap);
            // If a loop is already running, another page start in the same load creates no second
            // thread.
            if(isClose) return;
            // Keep hiding the page header until loading has finished
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while(isClose){
                        try{
                            Thread.sleep(100);
                        }catch(InterruptedException e){
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(1);
                    }
                }
            });
            // The flag is set before start(), so the thread's first check of the loop condition
            // sees true. Each pass sleeps 100 ms and then posts a hide message until
            // onPageFinished or onDestroy clears the flag.
            isClose = true;
            thread.start();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("//////////",url);
            // URLs containing either marker are given to the system in an Intent that carries only
            // the URL as data. Returning true keeps the WebView from loading them, even when no
            // activity handles the Intent.
            if (url.contains("snssdk1128")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }else if (url.contains("weixin")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }else{
                return super.shouldOverrideUrlLoading(view, url);
            }
        }


        @Override
        public void onPageFinished(WebView webView, String url) {
            // Clearing the flag ends the polling loop after its current sleep, so at most one more
            // hide message may be posted.
            isClose = false;
            super.onPageFinished(webView, url);
        }
    };

    private void hideBottom() {
        try {
            // The first load defines the JavaScript function in the page and the second calls it.
            // A page with no "header" element fails inside the page's script, not here.
            webView.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('header')[0].style.display='none'}");
            webView.loadUrl("javascript:hideBottom();");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Stops the polling loop. Removing all callbacks and messages then drops queued hide
        // messages so they do not reach the destroyed view.
        isClose = false;
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if(handler != null)
            handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the hardware back key is taken over, and only while there is history to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
