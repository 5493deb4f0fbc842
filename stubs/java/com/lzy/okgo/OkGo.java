// Stand-in for OkGo 3.x: holds the OkHttp client and creates POST/GET requests delivered to a StringCallback on the main thread.
// Entry points:
//   OkGo.getInstance().init(Application)                      - keeps the context and builds the OkHttpClient (60 s timeouts)
//   OkGo.<String>post(url) / OkGo.<String>get(url)            - a PostRequest / GetRequest
//   request.headers(String key, String value)                 - adds a request header (chainable)
//   request.params(HttpParams)                                - adds parameters (POST: form body, GET: URL query) (chainable)
//   request.execute(StringCallback)                           - enqueues the OkHttp call; onSuccess/onError run on the main thread
//   OkGo.getInstance().getOkHttpClient() / setOkHttpClient()  - the client used by every request
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {

    public static final long DEFAULT_MILLISECONDS = 60000;

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public synchronized OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
