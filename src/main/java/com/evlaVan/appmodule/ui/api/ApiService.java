/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method maps one Java call
 * to one request. The method annotation gives the verb and relative path, and each parameter
 * annotation names the form field, query key, field map or multipart part it fills. Every method
 * returns an RxJava Flowable, so nothing is sent until something subscribes, and each subscription
 * sends the request again. Responses arrive in several envelopes (BaseResult, HttpResult,
 * BaseResponse, ErrorBean or a bare bean), so a caller must unwrap each endpoint by the type its
 * method declares. Most paths sit under mini/ or wechatApi/, and a few start from the host root
 * with a leading slash.
 */
package com.evlaVan.appmodule.ui.api;

import com.android.library.entity.BaseResult;
import com.android.library.entity.ErrorBean;
import com.android.library.entity.HttpResult;
import com.android.library.entity.LoginResult;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.AppUpdateBean;
import com.evlaVan.appmodule.ui.bean.ApplyBackData;
import com.evlaVan.appmodule.ui.bean.BannerData;
import com.evlaVan.appmodule.ui.bean.BizInvoiceBean;
import com.evlaVan.appmodule.ui.bean.BonusBean;
import com.evlaVan.appmodule.ui.bean.ChargeOrderDetail;
import com.evlaVan.appmodule.ui.bean.ChargeOrderDetailData;
import com.evlaVan.appmodule.ui.bean.CityBean;
import com.evlaVan.appmodule.ui.bean.CityListResult;
import com.evlaVan.appmodule.ui.bean.CodeLoginResult;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.CurveDataBean;
import com.evlaVan.appmodule.ui.bean.DebtBean;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.bean.HomeData;
import com.evlaVan.appmodule.ui.bean.InvioceDescBean;
import com.evlaVan.appmodule.ui.bean.InvoiceHistoryBean;
import com.evlaVan.appmodule.ui.bean.InvoiceOrderBean;
import com.evlaVan.appmodule.ui.bean.KonwLedgeBean;
import com.evlaVan.appmodule.ui.bean.MessageItem;
import com.evlaVan.appmodule.ui.bean.MyRefundBean;
import com.evlaVan.appmodule.ui.bean.MyorderData;
import com.evlaVan.appmodule.ui.bean.NewsData;
import com.evlaVan.appmodule.ui.bean.OpenFlag;
import com.evlaVan.appmodule.ui.bean.OrderChargeBean;
import com.evlaVan.appmodule.ui.bean.OrderChargingResult;
import com.evlaVan.appmodule.ui.bean.OrderStreamData;
import com.evlaVan.appmodule.ui.bean.PayData;
import com.evlaVan.appmodule.ui.bean.PillarDetailResult;
import com.evlaVan.appmodule.ui.bean.PreChargeOkData;
import com.evlaVan.appmodule.ui.bean.ReadyChargeData;
import com.evlaVan.appmodule.ui.bean.RefundData;
import com.evlaVan.appmodule.ui.bean.RehargeCardData;
import com.evlaVan.appmodule.ui.bean.ScanData;
import com.evlaVan.appmodule.ui.bean.SignData;
import com.evlaVan.appmodule.ui.bean.SiteCommentItem;
import com.evlaVan.appmodule.ui.bean.StationInfoData;
import com.evlaVan.appmodule.ui.bean.SubAccountBean;
import com.evlaVan.appmodule.ui.bean.SubBean;
import com.evlaVan.appmodule.ui.bean.UploadData;
import com.evlaVan.appmodule.ui.bean.UserData;
import com.evlaVan.appmodule.ui.bean.VipBean;
import com.evlaVan.appmodule.ui.bean.WalletData;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 登录
     *
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("repair/user/login")
    Flowable<BaseResult<String>> login(@Field("username") String username,
                                       @Field("password") String password);

    /**
     * 忘记密码
     *
     * @param phone
     * @param userName
     * @param pwd
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("mini/forgetPwd")
    Flowable<BaseResult> forgetPassword(@Field("phone") String phone,
                                        @Field("userName") String userName,
                                        @Field("pwd") String pwd,@Field("code") String code);

    /**
     * A GET with no parameters, so the request carries no caller data. The raw BaseResult holds
     * only the status, with no typed payload.
     */
    @GET("repair/user/logout")
    Flowable<BaseResult> logout();

    /* APP接口*/

    /**
     * 用户信息
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("mini/loginUserInfo")
    Flowable<BaseResult<UserData>> getuserInfo(@Field("userId") String userId);

    /**
     * A GET with no parameters. The banner entries come back as a list inside the BaseResult
     * payload.
     */
    @GET("mini/appIndexImg")
    Flowable<BaseResult<List<BannerData>>> banner();

    /**
     * 钱包
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("wechatApi/myWallet")
    Flowable<WalletData> getWallet(@Field("token") String token);

    /***
     * 充电订单
     */
    @FormUrlEncoded
    @POST("wechatApi/myOrderro")
    Flowable<MyorderData> orderList(@Field("offset") int offset, @Field("limit") int limit, @Field("title") String title,
                                    @Field("queryYear") String queryYear);

    /**
     * 我的消息列表
     */
    @FormUrlEncoded
    @POST("wechatApi/myMessage")
    Flowable<HttpResult<MessageItem>> messageList(@Field("offset") int offset, @Field("limit") int limit);

    /**
     * 我的消息---删除消息
     */
    @FormUrlEncoded
    @POST("wechatApi/deleteMessage")
    Flowable<ErrorBean> messageList(@Field("id") String id);

    /**
     * 消费流水
     */
    @FormUrlEncoded
    @POST("wechatApi/accountDetail")
    Flowable<HttpResult<OrderStreamData>> payHistoryList(@Field("userId") String userId, @Field("payType") int payType,
                                                         @Field("offset") int offset, @Field("limit") int limit);

    /**
     * 退款申请列表
     */
    @FormUrlEncoded
    @POST("wechatApi/selectOrderrd")
    Flowable<HttpResult<RefundData>> refundList(@Field("userId") String userId, @Field("offset") int offset, @Field("limit") int limit);

    /**
     * 充值卡---》充值卡
     */
    @FormUrlEncoded
    @POST("wechatApi/chargecardDetail")
    Flowable<HttpResult<RehargeCardData>> rechargeCardList(@Field("offset") int offset, @Field("limit") int limit);

    /**
     * 提交
     */
    @FormUrlEncoded
    @POST("wechatApi/mainStationStartingCharging")
    Flowable<PreChargeOkData> charge(@Field("userId") String userId, @Field("gunId") String gunId,
                                     @Field("val") String val, @Field("pillarCode") String pillarCode, @Field("type") int type, @Field("couponId") int couponId);

    /**
     * 预约充电
     */
    @FormUrlEncoded
    @POST("wechatApi/readyCharge")
    Flowable<ReadyChargeData> readyCharge(@Field("id") String id);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("wechatApi/register")
    Flowable<String> register(@FieldMap Map<String, Object> params);

    /**
     * Posts the same two fields as login, but to wechatApi/loginApp. The reply is a bare
     * LoginResult rather than a BaseResult, so callers read it differently.
     */
    @FormUrlEncoded
    @POST("wechatApi/loginApp")
    Flowable<LoginResult> loginApp(@Field("username") String username, @Field("password") String password);

    /**
     * 上传图片
     */
    @Multipart
    @POST("restpage/filesvr/uploadify")
    Flowable<UploadData> uploadFile(@Part MultipartBody.Part file);

    /**
     * 我的--修改头像
     */
    @FormUrlEncoded
    @POST("wechatApi/changeTopImg")
    Flowable<HttpResult> updatePhoto(@Field("img") String img);

    /**
     * 我优惠券列表
     */
    @FormUrlEncoded
    @POST("mini/myCouponList")
    Flowable<BaseResult<List<CouponData>>> getMyCouponList(@Field("userId") String userId, @Field("pageNo") int pageNo);

    /**
     * 充电可以使用的优惠券列表
     */
    @FormUrlEncoded
    @POST("mini/canUseCouponAllAppList")
    Flowable<BaseResult<List<CouponData>>> getCanUseCouponList(@Field("useMoney") String useMoney, @Field("useType") String useType,
                                                               @Field("useBizId") String useBizId, @Field("useStationId") String useStationId);

    /**
     * 首页充电列表加载
     */
    @FormUrlEncoded
    @POST("mini/stationList")
    Flowable<BaseResult<List<HomeChargeData>>> getChargeDataList(@Field("cityCode") String cityCode, @Field("lat") double lat,
                                                                 @Field("lng") double lng, @Field("pageNo") int pageNo, @Field("title") String title,
                                                                 @Field("type") String type, @Field("chfeetype") String chfeetype,
                                                                 @Field("chspeed") String chspeed,
                                                                 @Field("pageSize") int pageSize, @Field("stationFlags") String stationFlag);

    /**
     * 获取返回城市列表
     */
    @FormUrlEncoded
    @POST("mini/cityOption")
    Flowable<CityListResult> getCityList(@Field("userId") String userId);

    /**
     * 一键登陆
     */
    @FormUrlEncoded
    @POST("mini/appOneClickLogin")
    Flowable<LoginResult> appOneClickLogin(@Field("loginToken") String loginToken);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("mini/verifyLoginSMS")
    Flowable<BaseResult<CodeLoginResult>> codeLogin(@Field("phone") String phone, @Field("code") String code);

    /**
     * 绑定及切换用户VIN码
     */
    @FormUrlEncoded
    @POST("mini/bindUserVin")
    Flowable<BaseResult> changeCarVin(@Field("userId") String userId, @Field("carVin") String carVin);

    /**
     * 电站详情
     */
    @FormUrlEncoded
    @POST("mini/stationInfo")
    Flowable<BaseResult<StationInfoData>> stationInfo(@Field("stationId") String stationId);

    /**
     * 电站评论列表
     */
    @FormUrlEncoded
    @POST("mini/stationCommentList")
    Flowable<BaseResult<List<SiteCommentItem>>> commentList(@Field("stationId") String stationId, @Field("pageNo") int pageNo);

    /**
     * 电站添加评论
     */
    @FormUrlEncoded
    @POST("mini/addStationComment")
    Flowable<BaseResult> comment(@Field("userId") String userId, @Field("stationId") String stationId, @Field("detail") String detail,
                                 @Field("bizId") String bizId);

    /**
     * 修改车牌号
     */
    @FormUrlEncoded
    @POST("mini/changeCarNo")
    Flowable<BaseResult> changeCarNo(@Field("userId") String userId, @Field("carNo") String carNo);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("mini/sendSMS")
    Flowable<BaseResult> sendSMS(@Field("phone") String phone, @Field("type") String type);

    /**
     * Shares the mini/version/userInfoModify path with userInfoModify but sends only the three
     * password fields. The topImg and nickName fields are simply absent from this form body.
     */
    @FormUrlEncoded
    @POST("mini/version/userInfoModify")
    Flowable<BaseResult> updatepwd(@Field("oldPwd")String oldPwd,
                                        @Field("newPwd")String newPwd,
                                        @Field("phoneCode")String phoneCode);

    /**
     * 用户信息修改
     */
    @FormUrlEncoded
    @POST("mini/version/userInfoModify")
    Flowable<BaseResult> userInfoModify(@Field("topImg") String topImg, @Field("nickName") String nickName,
                                        @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd,
                                        @Field("phoneCode") String phoneCode);

    /**
     * 充电过程详情
     */
    @FormUrlEncoded
    @POST("mini/chargeDetails")
    Flowable<BaseResult<List<ChargeOrderDetail>>> chargeOrderDetail(@Field("orderId") String orderId);

    /**
     * 获取充电状态
     */
    @FormUrlEncoded
    @POST("mini/orderCharging")
    Flowable<BaseResult<OrderChargingResult>> getOrderCharging(@Field("userId") String userId);

    /**
     * 停车锁车
     */
    @FormUrlEncoded
    @POST("mini/parkingLock")
    Flowable<HttpResult> parkingLock(@Field("userId") String userId, @Field("pillarId") String pillarId, @Field("gunId") String gunId);

    /**
     * A parameterless GET whose body is parsed straight into CityBean, with no BaseResult envelope
     * around it.
     */
    @GET("mini/allStationProvinces")
    Flowable<CityBean> getAllStationProvinces();

    /**
     * 实名认证
     *
     * @param realName 真实姓名
     * @param sfz      身份证号
     */
    @FormUrlEncoded
    @POST("wechatApi/realNameAuth")
    Flowable<BaseResponse> getRealNameAuth(@Field("realName") String realName, @Field("sfz") String sfz);

    /**
     * 发送新邮箱验证码
     */
    @FormUrlEncoded
    @POST("mini/version/sendSMSSign")
    Flowable<BaseResult> sendSMSSign(@FieldMap Map<String, Object> params);

    /**
     * 查询优惠券
     */
    @GET("/mini/version/canUseCouponAllList")
    Flowable<BaseResult<List<CouponData>>> getCanUseCouponListNew(@Query("useMoney") String useMoney,
                                                                  @Query("useType") String useType,
                                                                  @Query("bizId") String bizId,
                                                                  @Query("stationId") String stationId,
                                                                  @Query("userId") String userId,@Query("pageSize") int pageSize,
                                                                  @Query("pageNo") int pageNo);

    /**
     * The leading slash makes this path resolve from the host root instead of under any path in
     * the base URL, unlike the relative paths nearby. The body is declared as a plain String.
     */
    @FormUrlEncoded
    @POST("/wechatApi/getImg")
    Flowable<String> getImg(@Field("userName") String userName);

    /**
     * 检查版本更新
     */
    @FormUrlEncoded
    @POST("mini/needUpdate")
    Flowable<BaseResult<AppUpdateBean>> needUpdate(@Field("sysType") String sysType, @Field("version") String version);

    /**
     * The Java parameter sumMoney goes out as the form field "assessment". The double fields are
     * turned into text before sending, so 20 is sent as "20.0" and 12.5 as "12.5". The twelve
     * fields appear in the body in parameter order, but the server matches them by name.
     */
    @FormUrlEncoded
    @POST("appPay/doPayRecord")
    Flowable<PayData> doPayRecord(@Field("userId") String userId, @Field("assessment") double sumMoney, @Field("discount") double discount,
                                  @Field("proceeds") double proceeds, @Field("payactual") double payactual, @Field("discountId") String discountId,
                                  @Field("artId") String artId, @Field("bizId") String bizId, @Field("payType") String payType,
                                  @Field("payScene") String payScene, @Field("terminalType") String terminalType, @Field("couponId") String couponId);

    /**
     * Here the reservation date is an int under "reserveDate", while reserveChargeAdd sends a
     * String under "reserveDateStr". Hour and minute are ints in both.
     */
    @FormUrlEncoded
    @POST("mini/updateReserveCharge")
    Flowable<BaseResult> updateReserveCharge(@Field("id") String id, @Field("reserveDate") int reserveDate,
                                             @Field("reserveHour") int reserveHour, @Field("reserveMinute") int reserveMinute,
                                             @Field("pricePre") String pricePre);

    /**
     * 结束充电
     */
    @FormUrlEncoded
    @POST("wechatApi/mainStationEndindCharging")
    Flowable<HttpResult> endCharge(@Field("orderId") String orderId, @Field("stopRe") int stopRe);

    /**
     * Asks by bizId only. The reply carries an OpenFlag in the BaseResult payload.
     */
    @FormUrlEncoded
    @POST("mini/reserveChargeInfo")
    Flowable<BaseResult<OpenFlag>> reserveChargeInfo(@Field("bizId") String bizId);

    /**
     * Removal of a collected station is keyed only by stationId and returns a BaseResult. Its
     * counterpart, collection, returns an HttpResult, so the two replies are unwrapped
     * differently.
     */
    @FormUrlEncoded
    @POST("mini/deleteMyCollect")
    Flowable<BaseResult> cancelCollection(@Field("stationId") String stationId);

    /**
     * Adds a station to the collection under wechatApi/inserMyCollect. The path string must stay
     * exactly as written for the request to reach that endpoint.
     */
    @FormUrlEncoded
    @POST("wechatApi/inserMyCollect")
    Flowable<HttpResult> collection(@Field("stationId") String stationId);

    /**
     * The Java userId goes out as the field "loginUserId". Paging uses offset and limit rather
     * than the pageNo used by the mini/stationList call.
     */
    @FormUrlEncoded
    @POST("mini/myCollect")
    Flowable<BaseResult<List<HomeChargeData>>> getCollectionList(@Field("loginUserId")String userId, @Field("offset") int offset, @Field("limit") int limit);

    /**
     * 临时车取码扣款
     */
    @FormUrlEncoded
    @POST("mini/getSign")
    Flowable<BaseResult> yunPaySign(@Field("userId") String userId,
                                    @Field("accessId") String accessId,
                                    @Field("totalAmount") String totalAmount,
                                    @Field("deviceCode") String deviceCode,
                                    @Field("couponId") String couponId
    );

    /**
     * Rooted at the host like getImg because of the leading slash. It sends one form field,
     * equityChannel, and gets a list of BonusBean back.
     */
    @FormUrlEncoded
    @POST("/mini/userEquityList")
    Flowable<BaseResult<List<BonusBean>>> getBonus(@Field("equityChannel") String equityChannel);

    /**
     * The whole error log travels as one URL-encoded form field, so its size adds directly to the
     * request body. Model and version number go alongside it.
     */
    @FormUrlEncoded
    @POST("mini/appAbnormalDataReporting")
    Flowable<BaseResult> appAbnormalDataReporting(@Field("model") String model,
                                                  @Field("versionNumber") String versionNumber,
                                                  @Field("errorLog") String errorLog);

    /**
     * A GET, so both values are URL-encoded into the query string. For example, myvip("b1", "0")
     * requests mini/version/myVips?bizId=b1&offset=0. Offset is a String here, unlike the int
     * offsets elsewhere.
     */
    @GET("mini/version/myVips")
    Flowable<VipBean> myvip(@Query("bizId") String bizId, @Query("offset") String offset);

    /**
     * Lists sub-account records under mini/version/subAccountDetail, filtered by an int status and
     * paged by offset and limit. It is separate from getSubAccount, which posts to
     * wechatApi/subaccountDetail and returns a SubBean.
     */
    @FormUrlEncoded
    @POST("mini/version/subAccountDetail")
    Flowable<BaseResult<List<SubAccountBean>>> subAccountList(@Field("userId") String userId, @Field("status") int status,
                                                              @Field("offset") int offset, @Field("limit") int limit);

    /**
     * Returns the user's reservations as a list of OrderChargeBean inside the BaseResult payload.
     */
    @FormUrlEncoded
    @POST("mini/queryReserveCharge")
    Flowable<BaseResult<List<OrderChargeBean>>> queryReserveCharge(@Field("userId") String userId);

    /**
     * Creates a reservation from eight form fields. The date is sent as the string field
     * reserveDateStr, and hour and minute are sent as ints.
     */
    @FormUrlEncoded
    @POST("mini/reserveChargeAdd")
    Flowable<BaseResult> reserveChargeAdd(@Field("bizId") String bizId, @Field("stationId") String stationId,
                                          @Field("pillarCode") String pillarCode, @Field("gunNo") String gunNo,
                                          @Field("pricePre") String pricePre, @Field("reserveDateStr") String reserveDate,
                                          @Field("reserveHour") int reserveHour, @Field("reserveMinute") int reserveMinute);

    /**
     * The Java parameter reserveId goes out under the field name "id".
     */
    @FormUrlEncoded
    @POST("mini/removeReserveCharge")
    Flowable<BaseResult> removeReserveCharge(@Field("id") String reserveId);

    /**
     * The Java names pillarCode and gunCode are misleading on the wire: the values are sent as the
     * fields "pillarId" and "gunId".
     */
    @FormUrlEncoded
    @POST("mini/readyCharging")
    Flowable<BaseResult<PillarDetailResult>> readyCharging(@Field("pillarId") String pillarCode,
                                                           @Field("gunId") String gunCode);

    /**
     * Posts to mini/chargeTimesDesc with user, order and year. It is distinct from
     * chargeOrderDetail, which posts only orderId to mini/chargeDetails and returns a list.
     */
    @FormUrlEncoded
    @POST("mini/chargeTimesDesc")
    Flowable<BaseResult<ChargeOrderDetailData>> getChargeOrderDetail(@Field("userId") String userId,
                                                                     @Field("orderId") String orderId,
                                                                     @Field("queryYear") String queryYear);

    /**
     * A GET with three String query keys. For example, keyword "park" with coordinates "120.1" and
     * "30.2" produces ?keyword=park&lngGoode=120.1&latGoode=30.2 after encoding.
     */
    @GET("mini/stationRelationUrl")
    Flowable<BaseResult> getPeriphery(@Query("keyword") String keyword,
                                      @Query("lngGoode") String lngGoode,
                                      @Query("latGoode") String latGoode);

    /**
     * A parameterless GET. The home page content comes back as a HomeData payload inside
     * BaseResult.
     */
    @GET("mini/appIndex")
    Flowable<BaseResult<HomeData>> homeData();

    /**
     * 发送直商验证码
     */
    @FormUrlEncoded
    @POST("/mini/sendSMSChart")
    Flowable<BaseResult> sendSMSChart(@Field("phone") String phone, @Field("type") String type, @Field("verificationCode") String verificationCode);

    /**
     * Sends only userId and receives a SignData payload wrapped in BaseResult.
     */
    @FormUrlEncoded
    @POST("mini/getWapSignStr")
    Flowable<BaseResult<SignData>> getSignData(@Field("userId") String userId);

    /**
     * The reply is parsed straight into CurveDataBean, with no envelope type.
     */
    @FormUrlEncoded
    @POST("mini/orderCurveDataInfo")
    Flowable<CurveDataBean> orderCurveDataInfo(@Field("id") String id);

    /**
     * Sends one id field. The reply is parsed directly into DebtBean.
     */
    @FormUrlEncoded
    @POST("mini/selectUserDebtOrderList")
    Flowable<DebtBean> selectUserDebtOrderList(@Field("id") String id);

    /**
     * Returns UserData bare, while getuserInfo at mini/loginUserInfo wraps the same bean in
     * BaseResult. Callers must unwrap the two differently.
     */
    @FormUrlEncoded
    @POST("wechatApi/getPersonalInfo")
    Flowable<UserData> userInfo(@Field("userId") String userId);

    /**
     * Paged by offset and limit. Each page comes back inside HttpResult typed to NewsData.
     */
    @FormUrlEncoded
    @POST("wechatApi/myNews")
    Flowable<HttpResult<NewsData>> getNewsList(@Field("offset") int offset, @Field("limit") int limit);

    /**
     * The scanned code text is posted unchanged as the single field "code". The reply is a bare
     * ScanData.
     */
    @FormUrlEncoded
    @POST("wechatApi/scaveningCode")
    Flowable<ScanData> qrCodeScan(@Field("code") String code);

    /**
     * The card number and password travel as form fields in the POST body, not in the URL. The
     * reply is an ErrorBean.
     */
    @FormUrlEncoded
    @POST("wechatApi/bindingCard")
    Flowable<ErrorBean> bindingCard(@Field("cardno") String cardno, @Field("cardPwd") String cardPwd);

    /**
     * Sends the card type and card id. The reply is a BaseResponse, a different envelope from
     * bindingCard's ErrorBean.
     */
    @FormUrlEncoded
    @POST("wechatApi/removeCard")
    Flowable<BaseResponse> removeCard(@Field("type") String type, @Field("cardId") String cardId);

    /**
     * Posts to wechatApi/subaccountDetail, which is not the mini/version/subAccountDetail path
     * used by subAccountList.
     */
    @FormUrlEncoded
    @POST("wechatApi/subaccountDetail")
    Flowable<SubBean> getSubAccount(@Field("userId") String userId);

    /**
     * Pairs a record id with a coupon code. The raw BaseResult returns status only.
     */
    @FormUrlEncoded
    @POST("wechatApi/chargingCouponSelect")
    Flowable<BaseResult> chargingCouponSelect(@Field("id") String id, @Field("couponCode") String couponCode);

    /**
     * Takes only userId. The list of KonwLedgeBean comes back in the BaseResult payload.
     */
    @FormUrlEncoded
    @POST("wechatApi/expertKnowledgeAll")
    Flowable<BaseResult<List<KonwLedgeBean>>> expertKnowledgeAll(@Field("userId") String userId);

    /**
     * 退款申请
     */
    @FormUrlEncoded
    @POST("wechatApi/applicationOrderrd")
    Flowable<ApplyBackData> doRefund(@Field("premain") String premain, @Field("pricePre") String pricePre,
                                     @Field("pricePay") String pricePay, @Field("price") String price,
                                     @Field("account") String account, @Field("nickname") String nickname);

    /**
     * Returns the same ApplyBackData type as doRefund.
     */
    @FormUrlEncoded
    @POST("wechatApi/getOrderrdInfo")
    Flowable<ApplyBackData> getOrderrdInfo(@Field("userId") String userId);

    /**
     * Posts to wechatApi/selectOrderrd, the same path as refundList. This call sends orderrdCode
     * with limit and offset and expects MyRefundBean, while refundList sends userId and expects
     * HttpResult<RefundData>.
     */
    @FormUrlEncoded
    @POST("wechatApi/selectOrderrd")
    Flowable<MyRefundBean> selectOrderrd(@Field("orderrdCode") String orderrdCode, @Field("limit") int limit,
                                         @Field("offset") int offset);

    /**
     * Limit comes before offset in the parameter list, and fields are matched by name, so order
     * does not matter. An empty querykey is sent as an empty field. For example, ("b", 10, 0, "")
     * yields bizId=b&limit=10&offset=0&querykey=.
     */
    @FormUrlEncoded
    @POST("wechatApi/selectOrderre")
    Flowable<InvoiceOrderBean> selectOrderre(@Field("bizId") String bizId, @Field("limit") int limit, @Field("offset") int offset,
                                             @Field("querykey") String querykey);

    /**
     * Filters by userId and querykey, with the reply parsed into BizInvoiceBean.
     */
    @FormUrlEncoded
    @POST("wechatApi/selectBiztMemberInvoice")
    Flowable<BizInvoiceBean> selectBiztMemberInvoice(@Field("userId") String userId, @Field("querykey") String querykey);

    /**
     * 申请开票
     */
    @FormUrlEncoded
    @POST("wechatApi/applyForInvoicing")
    Flowable<ErrorBean> applyForInvoicing(@Field("memberId") String memberId, @Field("itypeInv") String itypeInv,
                                          @Field("invname") String invname, @Field("invmoney") String invmoney,
                                          @Field("invdetail") String invdetail, @Field("ids") String ids,
                                          @Field("invoiceType") String invoiceType, @Field("invtax") String invtax,
                                          @Field("maman") String maman, @Field("maphone") String maphone,
                                          @Field("maaddr") String maaddr, @Field("email") String email,
                                          @Field("bizId") String bizId, @Field("invbank") String invbank,
                                          @Field("invaccount") String invaccount, @Field("querykey") String querykey);

    /**
     * Takes only userId. The reply is parsed directly into InvoiceHistoryBean.
     */
    @FormUrlEncoded
    @POST("wechatApi/applicationHistory")
    Flowable<InvoiceHistoryBean> applicationHistory(@Field("userId") String userId);

    /**
     * Needs both the invoice id and the memberId. The reply is parsed into InvioceDescBean.
     */
    @FormUrlEncoded
    @POST("wechatApi/billingDetailsInfo")
    Flowable<InvioceDescBean> billingDetailsInfo(@Field("id") String id, @Field("memberId") String memberId);

}
