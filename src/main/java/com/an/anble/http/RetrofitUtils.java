/*
 * Builds one shared Retrofit instance lazily and hands out service proxies from it through create.
 * The OkHttp client uses a 10 s connect timeout, 20 s read and write timeouts, and an interceptor
 * that rewrites the headers of each outgoing request. Calls can return RxJava 2 types.
 */
package com.an.anble.http;

import com.android.library.base.BaseApplication;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.ui.utils.URLS;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the BLE device endpoints (com.an.anble.http.ApiService), on URLS.BASE_URL. Each
 * request carries the "token" header from pref "TOKEN".
 */
public class RetrofitUtils {

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RetrofitUtils instance;
    private final Retrofit retrofit;

    private RetrofitUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read from preferences on every request, not once at build time,
                    // so a token saved later applies to the next call. The + "" turns a null value
                    // into the text "null", because OkHttp's addHeader rejects null.
                    Request request = chain.request().newBuilder()
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", "Android")
                            .addHeader("token", PreferencesUtils.getString(BaseApplication.getInstance(), "TOKEN") + "")
                            .build();
                    return chain.proceed(request);
                })
                .build();
        // Retrofit requires a base url that ends in "/", so one is appended when missing; for
        // example ".../api" becomes ".../api/".
        String baseUrl = URLS.BASE_URL.endsWith("/") ? URLS.BASE_URL : URLS.BASE_URL + "/";
        // Converter order matters. The scalars converter is tried first and only claims String and
        // primitive bodies, so every other type falls through to Gson.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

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

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
