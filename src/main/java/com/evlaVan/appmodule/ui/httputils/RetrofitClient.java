/*
 * Builds an OkHttp client and a Retrofit instance around BaseRetrofitService. Its helpers encode
 * parameters as JSON, form text, query maps or a multipart file, run the call on the IO scheduler,
 * and deliver the String body to an observer on the Android main thread. getInstance(Context)
 * keeps one shared instance, while getInstance(Context, int) builds a new one on every call. The
 * type argument decides whether a token header is added to each request.
 */
package com.evlaVan.appmodule.ui.httputils;

import android.content.Context;
import android.text.TextUtils;

import com.android.library.base.BaseApplication;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.ui.utils.URLS;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    private static final int DEFAULT_TIMEOUT = 20;
    private Retrofit retrofit;
    private BaseRetrofitService service;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built client.
     */
    private volatile static RetrofitClient instance;

    public static RetrofitClient getInstance(Context context) {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    // The shared instance is built from BaseApplication's context with type -1, so
                    // it sends the token header.
                    instance = RetrofitClient.getInstance(BaseApplication.getInstance(), -1);
                }
            }
        }
        return instance;
    }

    public static RetrofitClient getInstance(Context context, int type) {
        // Not cached: each call creates a new OkHttp client and connection pool.
        return new RetrofitClient(context, type);
    }

    /**
     * type为0或1时不带token，其余情况带token请求头
     *
     * @param context
     * @param type
     */
    public RetrofitClient(final Context context, final int type) {
        //定制OkHttp
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (TextUtils.isEmpty(message)) return;
                String s = message.substring(0, 1);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = null;
                // Types 0 and 1 only replace User-Agent, and any other type also adds a token
                // header.
                if (type == 0) {
                    request = chain.request()
                            .newBuilder()
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", "Android")
                            .build();
                } else if (type == 1) {
                    request = chain.request()
                            .newBuilder()
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", "Android")
                            .build();
                } else {
                    request = chain.request()
                            .newBuilder()
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", "Android")
                            .addHeader("token", PreferencesUtils.getString(context, "TOKEN") + "")
                            .build();
                }
                return chain.proceed(request);

            }
        };
        // Application interceptors run in the order added, so the logger sees each request before
        // the header interceptor rewrites it. The connect timeout is 10 seconds and read and write
        // are 20, and the pool keeps up to 8 idle connections for 10 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new NovateCookieManger(context))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 10, TimeUnit.SECONDS))
                .addInterceptor(loggingInterceptor)
                .addInterceptor(headerInterceptor)
                .build();


        // ScalarsConverterFactory is registered first so the Observable<String> endpoints receive
        // the raw body text. Gson handles only the types the scalars converter declines.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(URLS.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();


        service = retrofit.create(BaseRetrofitService.class);
    }


    /**
     * Example: the map {name=a, age=3} is posted as the JSON body {"name":"a","age":3} to the
     * given path.
     */
    public void initMap(String url, Map<String, Object> map, Observer<String> listener) {
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        service.executePost(url, requestBody).compose(schedulersTransformer()).subscribe(listener);
    }

    /**
     * str is sent unchanged with a form-urlencoded media type, so the caller must already have
     * encoded it, for example a=1&b=2.
     */
    public void initMap(String url, String str, Observer<String> listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), str);
        service.executePost(url, requestBody).compose(schedulersTransformer()).subscribe(listener);
    }

    /**
     * The headers map is passed to executePost's QueryMap parameter, so its entries are appended
     * to the URL as query parameters, not sent as HTTP headers.
     */
    public void initMap(String url, Map<String, String> headers, Map<String, Object> map, Observer<String> listener) {
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        service.executePost(url, headers, requestBody).compose(schedulersTransformer()).subscribe(listener);
    }

    /**
     * Posts with no body, and the map entries become query parameters.
     */
    public void initMap(String url, Observer<String> listener, Map<String,String> map) {
        service.executePost(url,map).compose(schedulersTransformer()).subscribe(listener);
    }
    /**
     * Returns the scheduled Observable without subscribing. Retrofit's Rx calls are cold, so
     * nothing is sent until the caller subscribes.
     */
    public Observable<String> initMapNew(String url, Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return service.executePost(url, requestBody).compose(schedulersTransformer());
    }

    //put请求传json
    public void initPutMap(String url, Map<String, Object> map, Observer<String> listener) {
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // subscribeWith behaves like subscribe here, and its return value is ignored.
        service.executePut(url, requestBody).compose(schedulersTransformer()).subscribeWith(listener);
    }

    /**
     * get请求
     *
     * @param url      链接
     * @param map      包含参数以及内容的map集合
     * @param listener Observer监听
     */
    public void get(String url, Map<String, String> map, Observer<String> listener) {
        // The map entries become query parameters appended to the path.
        service.executeGet(url, map).compose(schedulersTransformer()).subscribe(listener);
    }

    public void get2(String url, Map<String ,Object> map, Observer<String> listener) {
        service.executeGet2(url, map).compose(schedulersTransformer()).subscribe(listener);
    }

    /**
     * ＧＥＴ请求
     *
     * @param url
     * @param listener
     */
    public void get(String url, Observer<String> listener) {
        // The URL goes to the @Url variant, so it may be a full URL or a path resolved against the
        // base URL.
        service.executeGet(url).compose(schedulersTransformer()).subscribe(listener);
    }


    /**
     * 文件上传
     *
     * @param file             上传的文件
     * @param fileUploadObject 回调监听
     */
    public void uploadFile(File file, Observer<String> fileUploadObject) {
        // The part is always labeled image/jpeg and named file, whatever the file's actual type.
        // It is posted to the fixed upload path.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part requestBodyPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        service.uploadFile(requestBodyPart).compose(schedulersTransformer()).subscribeWith(fileUploadObject);
    }

    /**
     * 线程调度器
     *
     * @return ObservableTransformer
     */
    private ObservableTransformer<String, String> schedulersTransformer() {
        // Subscribes and disposes on the IO scheduler and delivers results on the main thread, so
        // observers may update views but must not block.
        return new ObservableTransformer<String, String>() {
            @Override
            public ObservableSource<String> apply(Observable<String> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 线程调度器
     *
     * @return ObservableTransformer
     */
    private <T> ObservableTransformer<T, T> backTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
