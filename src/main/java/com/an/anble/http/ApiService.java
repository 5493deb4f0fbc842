/*
 * Retrofit endpoint declarations: each method maps to a POST path resolved against the client's
 * base URL and returns a Flowable that emits the parsed response body. Most send their arguments
 * as form fields; deleteDevice sends them as URL query parameters.
 */
package com.an.anble.http;

import com.an.anble.bean.DBean;
import com.an.anble.bean.LoginResult;
import com.an.anble.bean.NetDeviceBean;
import com.android.library.entity.BaseResult;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 接口管理类
 */
public interface ApiService {


    /**
     * The form keys are lowercase "username" and "password", even though the Java parameter is
     * named userName.
     */
    @FormUrlEncoded
    @POST("repair/user/login")
    Flowable<LoginResult> login(@Field("username") String userName, @Field("password") String password);

    @FormUrlEncoded
    @POST("monitor/deviceCharge/upOrAddNoScreenDeviceCharge")
    Flowable<DBean> upOrAddNoScreenDeviceCharge(@Field("deviceCode") String deviceCode, @Field("userCode") String userCode, @Field("chargeMinute") String chargeMinute,
                                                @Field("meterCharge") String meterCharge,
                                                @Field("startTime") String startTime,
                                                   @Field("stopReason") String stopReason,
                                                   @Field("orderCode") String orderCode
    );


    @FormUrlEncoded
    @POST("monitor/user/upOrAddUserDevice")
    Flowable<DBean> addDevice(@Field("userId") String userId, @Field("mobile") String mobile, @Field("deviceCode") String deviceCode, @Field("magicAddress") String magicAddress);


    @POST("monitor/user/deleteUserDevice")
    Flowable<BaseResult> deleteDevice(@Query("deviceCode") String deviceCode,@Query("userId") String userId);


    @FormUrlEncoded
    @POST("monitor/user/selectUserDeviceByUserId")
    Flowable<NetDeviceBean> getDevice(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("monitor/connectorFault/upOrAddConnectorFault")
    Flowable<DBean> upOrAddConnectorFault(@Field("deviceCode") String deviceCode, @Field("faultDate") String faultDate,
                                          @Field("faultTime") String faultTime,
                                          @Field("faultCode") String faultCode,
                                          @Field("faultStatus") String faultStatus
    );

}
