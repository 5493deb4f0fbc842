/*
 * Declares the Retrofit endpoints that RetrofitClient calls, and each one returns an RxJava
 * Observable of the raw response body as a String. RetrofitClient then schedules that Observable
 * and hands it to an observer. Most methods take the endpoint path as an encoded path parameter
 * relative to the base URL, with parameters passed as a query map, a request body, or both.
 */
package com.evlaVan.appmodule.ui.httputils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BaseRetrofitService {

    /**
     * post请求
     *
     * @param url         网址
     * @param fieldMap    字段
     * @param requestBody 消息体
     * @return
     */
    @POST("{url}")
    Observable<String> executePost(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, String> fieldMap, @Body RequestBody requestBody);

    /**
     * post请求
     *
     * @param url      网址
     * @param fieldMap 字段集合
     * @return Observable<String>
     */
    @POST("{url}")
    Observable<String> executePost(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, String> fieldMap);

    /**
     * post请求,消息体
     *
     * @param url
     * @param body
     * @return
     */
    @POST("{url}")
    Observable<String> executePost(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    /**
     * get请求
     *
     * @return Observable<String>
     */
    @GET
    Observable<String> executeGet(@Url String url);

    /**
     * get请求
     *
     * @param url
     * @return
     */
    @GET("{url}")
    Observable<String> executeGet(@Path(value = "url", encoded = true) String url,
                                  @QueryMap Map<String,String> map);


    /**
     * Works like the String-map executeGet, but the query values are Objects, which Retrofit
     * converts to strings, so numbers and booleans can be passed directly.
     */
    @GET("{url}")
    Observable<String> executeGet2(@Path(value = "url", encoded = true) String url,
                                  @QueryMap Map<String,Object> map);


    /**
     * 文件上传
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("filesvr/uploadify")
    Observable<String> uploadFile(@Part MultipartBody.Part file);

    /**
     * put请求 传json
     */
    @PUT("{url}")
    Observable<String> executePut(@Path(value = "url", encoded = true) String uploadPartParam,
                                  @Body RequestBody requestBody);


}
