/*
 * Loads coupon and recharge-card lists over the app's Retrofit ApiService and hands each result to
 * the UI through LiveData holders that are created on first use. Every load method follows one
 * pattern: issue the request, apply RxSchedulers.io_main(), then in an RxSubscriber post the
 * payload on success, call complete() on completion, and post an Event carrying "1" on the shared
 * getLoad() holder on failure. Both coupon loaders write into the same holder, so an observer sees
 * whichever response arrived last and cannot tell which call produced it.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Constant;
import com.android.library.constant.Event;
import com.android.library.entity.BaseResult;
import com.android.library.entity.HttpResult;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.RehargeCardData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

import java.util.List;

/*
 * 优惠券
 */
public class CouponViewModel extends BaseViewModel
{
    private ApiService apiService;
    private Application application;
    private String mUserID;
    private MutableLiveData<List<RehargeCardData>> mRehargeCardLiveData = null;
    private MutableLiveData<List<CouponData>> mCanUseCouponDataLiveData = null;
    /**
     * The holder is created on the first call and the same instance is returned afterwards, so
     * observers attached before a load still receive its later results.
     */
    public MutableLiveData<List<CouponData>> getCanUseCouponDataLiveData() {
        if(mCanUseCouponDataLiveData == null){
            mCanUseCouponDataLiveData = new MutableLiveData<List<CouponData>>();
        }
        return mCanUseCouponDataLiveData;
    }


    public MutableLiveData<List<RehargeCardData>> getRehargeCardLiveData() {
        if(mRehargeCardLiveData == null){
            mRehargeCardLiveData = new MutableLiveData<List<RehargeCardData>>();
        }
        return mRehargeCardLiveData;
    }


    /**
     * The constructor reads the stored "USERID" once and builds the ApiService proxy from the
     * shared Retrofit instance; an ID saved after construction is not seen by this instance.
     */
    public CouponViewModel(Application application) {
        super(application);
        this.application = application;
        mUserID = PreferencesUtils.getString(application,"USERID");
        apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    //获取当前可用优惠券
    public void loadCanUseCouponList(String userID,String chargeStationId,String orderNo,String isShowCharge){
        apiService.getCanUseCouponList(userID,chargeStationId,orderNo,isShowCharge)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<List<CouponData>>>() {
                    // postValue delivers the list whatever thread this callback runs on. The
                    // result is posted as returned by the server, with no null or empty check.
                    @Override
                    public void onSuccess(BaseResult<List<CouponData>> listBaseResult){
                        getCanUseCouponDataLiveData().postValue(listBaseResult.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    // A failure signals only through the load event. The coupon holder keeps its
                    // previous list, so the screen still shows the old data.
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getLoad().postValue(new Event("1"));
                    }
                });
    }

    //获取当前可用优惠券（分页）
    public void loadCanUseCouponListNew(String userID, String chargeStationId, String orderNo, String isShowCharge,int pageNum, int pageSize){
        // The paged variant passes an empty string for the argument before pageNum and pageSize.
        // Each page replaces the holder's value instead of adding to it, so any joining of pages
        // across calls has to happen in the observer.
        apiService.getCanUseCouponListNew(userID,chargeStationId,orderNo,isShowCharge,"",pageNum,pageSize)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<List<CouponData>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<CouponData>> listBaseResult){
                        getCanUseCouponDataLiveData().postValue(listBaseResult.getResult());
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

    public void loadChargeCardList(int pageNum){
        // Page size is fixed to Constant.PAGE_SIZE and only pageNum varies. The response is an
        // HttpResult, so its getLists() list is what gets posted, not a getResult() value.
        apiService.rechargeCardList(pageNum, Constant.PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<HttpResult<RehargeCardData>>() {
                    @Override
                    public void onSuccess(HttpResult<RehargeCardData> httpResult){
                        getRehargeCardLiveData().postValue(httpResult.getLists());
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
}
