/*
 * Builds one Retrofit object the first time it is asked for and hands out service proxies from it.
 * The constructor sets up an OkHttpClient with a cookie jar, a 10-second connect timeout,
 * 20-second read and write timeouts, and an interceptor that rewrites headers on each request.
 * Retrofit then uses that client with scalar and Gson converters and an RxJava2 call adapter.
 * create is the only way callers reach the Retrofit object.
 */
package com.evlaVan.appmodule.ui.httputils;

import com.android.library.base.BaseApplication;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.ui.utils.URLS;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One shared Retrofit on URLS.BASE_URL for the app's ApiService. Every request carries the
 * "token" header read from pref "TOKEN" at send time.
 */
public class RetrofitUtils {
    private static final int DEFAULT_TIMEOUT = 20;
    /**
     * The field is volatile so a thread that sees a non-null instance also sees its built fields.
     * The second null check inside the lock stops two threads that both passed the first check
     * from building two clients.
     */
    private volatile static RetrofitUtils instance;
    private Retrofit retrofit;

    public static RetrofitUtils getInstance() {
        if (instance == null) {
            synchronized (RetrofitUtils.class) {
                if (instance == null) {
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

    private RetrofitUtils() {
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // addHeader appends, so the old User-Agent is removed first to leave a single
                // value. The token is read from preferences on every request, so a token saved
                // after startup is used without rebuilding the client. If getString returns null,
                // appending "" turns it into the text "null".
                Request request = chain.request()
                        .newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", "Android")
                        .addHeader("token", PreferencesUtils.getString(BaseApplication.getInstance(), "TOKEN") + "")
                        .build();
                return chain.proceed(request);
            }
        };
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new NovateCookieManger(BaseApplication.getInstance()))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(URLS.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
