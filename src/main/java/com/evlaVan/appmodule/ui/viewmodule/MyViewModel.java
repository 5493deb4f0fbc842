/*
 * Sends one request per user action from ApiService through RxJava: compressing and uploading a
 * photo, changing the plate or VIN, loading membership, card, message, reservation and knowledge
 * data, creating or changing reservations, and editing profile fields. Results reach the UI by
 * three paths: a dedicated MutableLiveData per data set, the shared getLoad() and getBaseResult()
 * holders from BaseViewModel, and toasts. One call also posts to EventBus. Several methods write
 * straight into a holder field instead of going through its getter, so the screen must call the
 * matching getter before the request's response arrives. Until then that field is still null.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Constant;
import com.android.library.constant.Event;
import com.android.library.entity.BaseResult;
import com.android.library.entity.ErrorBean;
import com.android.library.entity.HttpResult;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.ListUtils;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.KonwLedgeBean;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.bean.MessageItem;
import com.evlaVan.appmodule.ui.bean.OpenFlag;
import com.evlaVan.appmodule.ui.bean.OrderChargeBean;
import com.evlaVan.appmodule.ui.bean.UploadData;
import com.evlaVan.appmodule.ui.bean.VipBean;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.utils.URLS;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

public class MyViewModel extends BaseViewModel
{
    private ApiService apiService;
    private Application application;
    private String mUserID;

    /**
     * There is one holder per response type. Each stays null until its getter runs, and each
     * getter then returns the same instance so that registered observers keep receiving values.
     */
    private MutableLiveData<List<VipBean.ResultDTO>> mVipLiveData = null;
    private MutableLiveData<ErrorBean> mAddCardLiveData = null;
    private MutableLiveData<BaseResponse> mRemoveCardLiveData = null;
    private MutableLiveData<HttpResult<MessageItem>> mMessageLiveData = null;
    private MutableLiveData<List<OrderChargeBean>> mOrderChargeListLiveData = null;
    private MutableLiveData<BaseResult> mRemoveChargeListLiveData = null;
    private MutableLiveData<List<KonwLedgeBean>> mKnowledgeListLiveData = null;
    private MutableLiveData<BaseResult<OpenFlag>> mReserveChargeInfoLiveData = null;

    public MutableLiveData<BaseResult<OpenFlag>> getReserveChargeInfoData() {
        if(mReserveChargeInfoLiveData == null){
            mReserveChargeInfoLiveData = new MutableLiveData<BaseResult<OpenFlag>>();
        }
        return mReserveChargeInfoLiveData;
    }
    public MutableLiveData<List<VipBean.ResultDTO>> getVipListData() {
        if(mVipLiveData == null){
            mVipLiveData = new MutableLiveData<List<VipBean.ResultDTO>>();
        }
        return mVipLiveData;
    }

    public MutableLiveData<ErrorBean> getAddCardListData(){
        if(mAddCardLiveData == null){
            mAddCardLiveData = new MutableLiveData<ErrorBean>();
        }
        return mAddCardLiveData;
    }
    public MutableLiveData<BaseResponse> getRemoveCardListData(){
        if(mRemoveCardLiveData == null){
            mRemoveCardLiveData = new MutableLiveData<BaseResponse>();
        }
        return mRemoveCardLiveData;
    }
    public MutableLiveData<HttpResult<MessageItem>> getMessageListData(){
        if(mMessageLiveData == null){
            mMessageLiveData = new MutableLiveData<HttpResult<MessageItem>>();
        }
        return mMessageLiveData;
    }
    public MutableLiveData<List<OrderChargeBean>> getOrderChargeListData(){
        if(mOrderChargeListLiveData == null){
            mOrderChargeListLiveData = new MutableLiveData<List<OrderChargeBean>>();
        }
        return mOrderChargeListLiveData;
    }

    public MutableLiveData<BaseResult> getRemoveChargeData(){
        if(mRemoveChargeListLiveData == null){
            mRemoveChargeListLiveData = new MutableLiveData<BaseResult>();
        }
        return mRemoveChargeListLiveData;
    }

    public MutableLiveData<List<KonwLedgeBean>> getKnowledgeData(){
        if(mKnowledgeListLiveData == null){
            mKnowledgeListLiveData = new MutableLiveData<List<KonwLedgeBean>>();
        }
        return mKnowledgeListLiveData;
    }


    /**
     * The constructor builds the ApiService proxy from the shared Retrofit instance and reads the
     * stored "USERID" once.
     */
    public MyViewModel(Application application) {
        super(application);
        this.application = application;
        mUserID = PreferencesUtils.getString(application,"USERID");
        apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    /**
     * Three steps are chained: compress the image, upload it as a multipart part, then send the
     * returned server path as the new photo URL. An exception in any step ends the chain in
     * onFailure and skips the steps after it.
     */
    public void uploadPhoto(String path){
        Flowable.just(path)
                .flatMap(new Function<String, Publisher<UploadData>>() {
                    @Override
                    public Publisher<UploadData> apply(String path) throws Exception {
                        // Luban compresses synchronously here, on the io thread chosen by
                        // subscribeOn below. Only the first file of the returned list is used
                        // because a single path was loaded.
                        File file = Luban.with(application).load(path).get().get(0);
                        // The file goes out as image/jpeg under the form field "upufdmfile",
                        // taking its name from the compressed file rather than the original path.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        return apiService.uploadFile(MultipartBody.Part.createFormData("upufdmfile",file.getName(),requestBody));
                    }
                })
                .flatMap(new Function<UploadData, Publisher<HttpResult>>() {
                    @Override
                    public Publisher<HttpResult> apply(UploadData uploadData){
                        // The last character of BASE_URL is dropped before the uploaded path is
                        // appended. So a base ending in "/" and a path starting with "/" join with
                        // one slash: "h/" plus "/a.jpg" gives "h/a.jpg".
                        return apiService.updatePhoto(String.format("%s%s",URLS.BASE_URL.substring(0,URLS.BASE_URL.length() - 1),uploadData.getUpfileFilePath()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<HttpResult>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult httpResult){
                        MToastUtils.ShortToast("修改成功");
                        // Other screens learn of the change through an EventBus MessageEvent
                        // carrying 1100. No LiveData of this ViewModel is updated.
                        EventBus.getDefault().post(new MessageEvent(1100));
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete(msg);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }
    /**
     * The new plate is sent with an empty string as the first argument. The preference is written
     * only after the server succeeds, so a failed request leaves the stored "carNo" unchanged.
     */
    public void updateCarNo(String newCarNo){
        apiService.changeCarNo("", newCarNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult){
                        MToastUtils.ShortToast("绑定成功");
                        PreferencesUtils.putString(application,"carNo",newCarNo);
                        // setValue may be used here because observeOn delivered this callback on
                        // the main thread. The Event carrying "10" is emitted only on success.
                        getLoad().setValue(new Event("10"));
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete(msg);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    /**
     * This mirrors updateCarNo for the VIN, which is saved under "carVin" only after a successful
     * response.
     */
    public void updateCarVin(String newCarVin){
        apiService.changeCarVin("", newCarVin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult){
                        MToastUtils.ShortToast("绑定成功");
                        PreferencesUtils.putString(application,"carVin",newCarVin);
                        getLoad().setValue(new Event("10"));
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete(msg);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    /**
     * Membership data is requested for bizId with a fixed second argument "1", and only
     * VipBean.getResult() is passed on. A failure posts an Event carrying "1" rather than showing
     * a toast.
     */
    public void getvip(String bizId){
        apiService.myvip(bizId,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<VipBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(VipBean vipBean){
                        // The value is written through the field, so getVipListData must have been
                        // called before this response arrives.
                        mVipLiveData.postValue(vipBean.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getLoad().postValue(new Event("1"));
                    }
                });
    }

    public void addCard(String cardNo,String password){
        // The whole ErrorBean is posted, leaving the screen to read the server's status from it. A
        // request failure only shows a toast and posts nothing.
        apiService.bindingCard(cardNo, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ErrorBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ErrorBean errorBean){
                        mAddCardLiveData.postValue(errorBean);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    public void unbindCard(String cardId){
        // A fixed "1" is sent before cardId. The raw BaseResponse is posted without checking it,
        // so the screen decides from it whether the unbinding worked.
        apiService.removeCard("1",cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse){
                        mRemoveCardLiveData.postValue(baseResponse);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    //我的消息
    public void MyMessage(int pageNum){
        // One page is fetched with Constant.PAGE_SIZE, and the whole HttpResult is posted rather
        // than only its list, so the observer gets the paging data along with the items.
        apiService.messageList(pageNum,Constant.PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<MessageItem>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(HttpResult<MessageItem> messageItemHttpResult){
                        mMessageLiveData.postValue(messageItemHttpResult);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getLoad().postValue(new Event("1"));
                    }
                });
    }

    public void deleteMessage(String msgId){
        // Deletion uses the one-argument messageList overload with the message ID. The ErrorBean
        // goes to the shared getBaseResult holder, which userInfoModify also writes, so an
        // observer of that holder receives both kinds of result.
        apiService.messageList(msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ErrorBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ErrorBean errorBean){
                            // setValue is valid because observeOn put this callback on the main
                            // thread.
                            getBaseResult().setValue(errorBean);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    //预约订单
    public void OrderCharge(String chargeStationId, String equipmentId, String equipmentConnectorId,String licenceNo,String chargeTime,String endTime,int chargeDuration,int discountId){
        // A reservation is created from station, equipment, connector, plate, start and end time,
        // with chargeDuration and discountId passed on unchanged as ints.
        apiService.reserveChargeAdd(chargeStationId,equipmentId,equipmentConnectorId,licenceNo,chargeTime,endTime,chargeDuration,discountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(BaseResult baseResults){
                        if(baseResults.isSuccess()){
                            MToastUtils.ShortToast("预约成功");
                        }else{
                            MToastUtils.ShortToast(baseResults.getMsg());
                        }
                        // The Event carrying "10" is set after either toast, so observers receive
                        // it both when isSuccess() is true and when the server reports a failure.
                        getLoad().setValue(new Event("10"));
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    //我的预约
    public void myOrderChargeList(){
        // The reservation list is requested with an empty string argument.
        apiService.queryReserveCharge("")
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<List<OrderChargeBean>>>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<OrderChargeBean>> result){
                        // When ListUtils reports the result empty, it is replaced by a fresh
                        // ArrayList, so observers receive an empty list object in that case.
                        if(ListUtils.isEmpty(result.getResult())){
                            result.setResult(new ArrayList<OrderChargeBean>());
                        }

                        mOrderChargeListLiveData.postValue(result.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getLoad().postValue(new Event("1"));
                    }
                });
    }


    public void removeReserveCharge(String reserveId){
        // The raw BaseResult is posted without a success check. Only a request failure is turned
        // into a toast.
        apiService.removeReserveCharge(reserveId)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult){
                        mRemoveChargeListLiveData.postValue(baseResult);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    public void updateReserveCharge(String reserveId,int chargeDuration,int discountId,int isLock,String remark){
        apiService.updateReserveCharge(reserveId,chargeDuration,discountId,isLock,remark)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult){
                        // Unlike OrderCharge, the Event carrying "10" is set only when isSuccess()
                        // is true. A server-side failure shows its message and sends no event.
                        if(baseResult.isSuccess()){
                            MToastUtils.ShortToast("修改成功");
                            getLoad().setValue(new Event("10"));
                        }else{
                            MToastUtils.ShortToast(baseResult.getMsg());
                        }

                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    public void getKnowledge(){
        // All knowledge entries are requested with an empty string argument, and getResult() is
        // posted as returned.
        apiService.expertKnowledgeAll("")
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<List<KonwLedgeBean>>>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<KonwLedgeBean>> baseResult){
                        mKnowledgeListLiveData.postValue(baseResult.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    public void userInfoModify(String avatar,String username,String number,String wxHead,String wxName){
        // Profile fields are sent exactly as passed in, and the caller's arguments are forwarded
        // unchanged.
        apiService.userInfoModify(avatar,username,number,wxHead,wxName)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult){
                        if(baseResult.isSuccess()){
                            // The cached "nickname" is updated only for a non-empty username, so
                            // an edit that sends an empty name keeps the stored one.
                            if(!StringUtils.isEmpty(username)){
                                PreferencesUtils.putString(application,"nickname",username);
                            }
                            // Only successful responses reach the shared getBaseResult holder. A
                            // failed isSuccess() shows the server message instead.
                            getBaseResult().postValue(baseResult);
                        }else{
                            MToastUtils.ShortToast(baseResult.getMsg());
                        }

                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    /**
     * 充电预约开启信息查询
     * @param reserveId
     */
    public void reserveChargeInfo(String reserveId){
        // The whole BaseResult<OpenFlag> is posted so the screen can read both the response status
        // and the flag. It is written through the field, so getReserveChargeInfoData must be
        // called first.
        apiService.reserveChargeInfo(reserveId)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<OpenFlag>>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult<OpenFlag> orderChargeBeanBaseResult){
                        mReserveChargeInfoLiveData.postValue(orderChargeBeanBaseResult);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }
}
