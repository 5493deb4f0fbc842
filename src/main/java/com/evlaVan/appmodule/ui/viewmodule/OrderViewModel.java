/*
 * Fetches charging orders, order lists, payment and sub-account histories, charge curves, debts
 * and charge start/stop results from ApiService, and publishes each result into its own lazily
 * created MutableLiveData for the UI to observe. Each request follows one path: an ApiService call
 * is composed with RxSchedulers.io_main() and subscribed with an RxSubscriber. Its onSuccess
 * usually publishes the unwrapped body, and its onComplete calls the inherited complete(). The
 * user ID is read from preferences once, in the constructor, and is shared by every user-scoped
 * call. Depending on the method, a failure is reported as a load Event with code "1" or as a toast
 * of the message.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Constant;
import com.android.library.constant.Event;
import com.android.library.entity.BaseResult;
import com.android.library.entity.HttpResult;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.ChargeOrderDetail;
import com.evlaVan.appmodule.ui.bean.ChargeOrderDetailData;
import com.evlaVan.appmodule.ui.bean.CurveDataBean;
import com.evlaVan.appmodule.ui.bean.DebtBean;
import com.evlaVan.appmodule.ui.bean.MyorderData;
import com.evlaVan.appmodule.ui.bean.OrderChargingResult;
import com.evlaVan.appmodule.ui.bean.OrderStreamData;
import com.evlaVan.appmodule.ui.bean.PreChargeOkData;
import com.evlaVan.appmodule.ui.bean.RefundData;
import com.evlaVan.appmodule.ui.bean.SubAccountBean;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

import java.util.Calendar;
import java.util.List;

public class OrderViewModel extends BaseViewModel {
    private Application application;
    /**
     * Captured once at construction; if the stored USERID changes later, this instance keeps
     * sending the old value until a new view model is created.
     */
    private String mUserID;
    private ApiService apiService;

    /**
     * Each holder stays null until its getter is first called. The getter then creates it and
     * returns that same instance on every later call, so observers registered through the getter
     * and values published by the request callbacks reach the same object.
     */
    private MutableLiveData<List<RefundData>> mRefundListLiveData=null;
    private MutableLiveData<List<MyorderData.ListBean>> mOrderListLiveData=null;
    private MutableLiveData<List<OrderStreamData>> mPayHistoryListLiveData=null;
    private MutableLiveData<List<SubAccountBean>> mSubAccountListLiveData=null;
    private MutableLiveData<ChargeOrderDetailData> mChargeOrderLiveData=null;
    private MutableLiveData<CurveDataBean> mGetLoadOrderCurveDataInfo=null;
    private MutableLiveData<List<DebtBean.DataDTO>> mUserDebtDataInfo=null;
    private MutableLiveData<BaseResult> mChargingCouponSelect=null;
    private MutableLiveData<PreChargeOkData> mCharge=null;
    private MutableLiveData<List<ChargeOrderDetail>> mChargeOrderDetailLiveData=null;
    private MutableLiveData<OrderChargingResult> mOrderChargingLiveData=null;
    /**
     * Sets the user ID and builds the ApiService before any load method can run; every request
     * method in this class depends on both fields being set here.
     */
    public OrderViewModel(Application application) {
        super(application);
        this.application=application;
        mUserID = PreferencesUtils.getString(application, "USERID");
        apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    public MutableLiveData<OrderChargingResult> getOrderChargingLiveData() {
        if (null == mOrderChargingLiveData) {
            mOrderChargingLiveData = new MutableLiveData<>();
        }
        return mOrderChargingLiveData;
    }


    public MutableLiveData<List<RefundData>> getRefundListLiveData() {
        if (null == mRefundListLiveData) {
            mRefundListLiveData = new MutableLiveData<>();
        }
        return mRefundListLiveData;
    }

    public MutableLiveData<List<MyorderData.ListBean>> getOrderListLiveData() {
        if (null == mOrderListLiveData) {
            mOrderListLiveData = new MutableLiveData<>();
        }
        return mOrderListLiveData;
    }

    public MutableLiveData<List<OrderStreamData>> getPayHistoryListLiveData() {
        if (null == mPayHistoryListLiveData) {
            mPayHistoryListLiveData = new MutableLiveData<>();
        }
        return mPayHistoryListLiveData;
    }

    public MutableLiveData<List<SubAccountBean>> getSubAccountListLiveData() {
        if (null == mSubAccountListLiveData) {
            mSubAccountListLiveData = new MutableLiveData<>();
        }
        return mSubAccountListLiveData;
    }


    public MutableLiveData<CurveDataBean> getLoadOrderCurveDataInfo() {
        if (null == mGetLoadOrderCurveDataInfo) {
            mGetLoadOrderCurveDataInfo = new MutableLiveData<>();
        }
        return mGetLoadOrderCurveDataInfo;
    }


    public MutableLiveData<List<DebtBean.DataDTO>> getUserDebtDataInfo() {
        if (null == mUserDebtDataInfo) {
            mUserDebtDataInfo = new MutableLiveData<>();
        }
        return mUserDebtDataInfo;
    }

    public MutableLiveData<BaseResult> getChargingCouponSelect() {
        if (null == mChargingCouponSelect) {
            mChargingCouponSelect = new MutableLiveData<>();
        }
        return mChargingCouponSelect;
    }

    public MutableLiveData<ChargeOrderDetailData> getChargeOrderLiveData() {
        if (null == mChargeOrderLiveData) {
            mChargeOrderLiveData = new MutableLiveData<>();
        }
        return mChargeOrderLiveData;
    }

    public MutableLiveData<List<ChargeOrderDetail>> getChargeOrderDetailLiveData() {
        if (null == mChargeOrderDetailLiveData) {
            mChargeOrderDetailLiveData = new MutableLiveData<>();
        }
        return mChargeOrderDetailLiveData;
    }

    public MutableLiveData<PreChargeOkData> getCharge() {
        if (null == mCharge) {
            mCharge = new MutableLiveData<>();
        }
        return mCharge;
    }
    /**充电中订单*/
    public void loadCharging(){
        apiService.getOrderCharging(mUserID)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<OrderChargingResult>>() {
                    @Override
                    public void onSuccess(BaseResult<OrderChargingResult> myorderData) {
                        // postValue hands the value to the main thread whichever thread runs the
                        // callback. If getResult() returns null, observers receive null.
                        getOrderChargingLiveData().postValue(myorderData.getResult());
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
                        // complete() is called after the base onComplete handling, and each method
                        // below repeats this order.
                        complete();
                    }
                });
    }
    /**
     * Fetches one page of Constant.PAGE_SIZE orders filtered by status and period, without passing
     * the stored user ID. Example: when the device year is Y and yearAndMonth is exactly the
     * string form of Y, the request carries "" instead. Any other string is sent unchanged,
     * including one that adds more to the year. A null yearAndMonth does not match and is sent as
     * null.
     */
    public void loadOrderList(int pageNo, String status, String yearAndMonth) {
        // the current year is sent as an empty filter
        if(TextUtils.equals(Calendar.getInstance().get(Calendar.YEAR)+"",yearAndMonth)){
            yearAndMonth="";
        }
        apiService.orderList(pageNo, Constant.PAGE_SIZE, status, yearAndMonth)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<MyorderData>() {
                    @Override
                    public void onSuccess(MyorderData myorderData) {
                        getOrderListLiveData().postValue(myorderData.getList());
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        // A failure posts Event("1") to the inherited load holder instead of
                        // showing a toast. loadPayHistoryList and subAccountList use the same
                        // signal.
                        getLoad().postValue(new Event("1"));
                    }
                });
    }

    /**
     * The method takes month before pageNo, but the API call receives pageNo before month.
     * Swapping them here would send a page number as the month.
     */
    public void loadPayHistoryList(int month, int pageNo) {
        apiService.payHistoryList(mUserID, pageNo, month, Constant.PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<HttpResult<OrderStreamData>>() {
                    @Override
                    public void onSuccess(HttpResult<OrderStreamData> orderStreamData) {
                        // The list comes from getLists() of the HttpResult wrapper, not from
                        // getResult() as in the BaseResult-wrapped calls.
                        getPayHistoryListLiveData().postValue(orderStreamData.getLists());
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
                        complete();
                    }
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getLoad().postValue(new Event("1"));
                    }
                });
    }

    /**
     * Same argument reordering as loadPayHistoryList: pageNo is sent before month, together with
     * the stored user ID and Constant.PAGE_SIZE.
     */
    public void subAccountList( int month, int pageNo) {
        apiService.subAccountList(mUserID, pageNo, month, Constant.PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<List<SubAccountBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<SubAccountBean>> orderStreamData) {
                        getSubAccountListLiveData().postValue(orderStreamData.getResult());
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
                        complete();
                    }
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getLoad().postValue(new Event("1"));
                    }
                });
    }

    /**
     * Fetches one order's detail for the stored user, applying the same exact-match year rule as
     * loadOrderList before the call. A failure shows the message as a toast rather than posting a
     * load Event.
     */
    public void loadChargeOrder(String orderId,String yearAndMonth) {
        // the current year is sent as an empty filter
        if(TextUtils.equals(Calendar.getInstance().get(Calendar.YEAR)+"",yearAndMonth)){
            yearAndMonth="";
        }
        apiService.getChargeOrderDetail(mUserID, orderId, yearAndMonth)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<ChargeOrderDetailData>>() {
                    @Override
                    public void onSuccess(BaseResult<ChargeOrderDetailData> data) {
                        getChargeOrderLiveData().postValue(data.getResult());
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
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
     * The response body itself is the posted value; there is no result wrapper to unwrap, so a
     * CurveDataBean reaches observers exactly as received.
     */
    public void loadOrderCurveDataInfo(String orderId){
        apiService.orderCurveDataInfo(orderId)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<CurveDataBean>() {
                    @Override
                    public void onSuccess(CurveDataBean data) {
                        getLoadOrderCurveDataInfo().postValue(data);
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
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
     * Applies a coupon to an order. The outcome reaches the user only as a toast of the server
     * message, and this callback updates no LiveData.
     */
    public void chargingCouponSelect(String orderId, String couponId){
        apiService.chargingCouponSelect(orderId,couponId)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult data) {
                        MToastUtils.ShortToast(data.getMsg());
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        Log.e("..........222",message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }


    /**
     * Requests debt orders with an empty-string argument rather than the stored user ID.
     */
    public void selectUserDebtOrderList(){
        apiService.selectUserDebtOrderList("")
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<DebtBean>() {
                    @Override
                    public void onSuccess(DebtBean data) {
                        // setValue, unlike the postValue calls elsewhere, delivers synchronously
                        // and must run on the main thread, so this line relies on the callback
                        // being delivered there.
                        getUserDebtDataInfo().setValue(data.getData())
                        ;
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        Log.e("..........222",message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    /**
     * Starts a charge by forwarding every argument unchanged, including type and couponId, along
     * with the stored user ID. The PreChargeOkData body is posted whole to the getCharge() holder.
     */
    public void loadCharge(String gunId, String amount, String pillarCode, int type, int couponId) {
        apiService.charge(mUserID, gunId, amount, pillarCode, type, couponId)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<PreChargeOkData>() {

                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(PreChargeOkData o) {
                        getCharge().postValue(o);
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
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
     * Ends an order by calling endCharge with the fixed second argument 1. EndCharge makes the
     * identical request and differs only in the overridden start hook and the success toast text.
     */
    public void loadEndCharge(String orderId) {
        apiService.endCharge(orderId,1)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<HttpResult>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(HttpResult o) {
                        // A fresh empty BaseResult is set on the inherited holder as a success
                        // signal. It carries none of the server's HttpResult, so observers learn
                        // only that the call succeeded.
                        getBaseResult().setValue(new BaseResult<>());
                        MToastUtils.ShortToast("结束订单成功");
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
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
     * Loads the detail rows for one order and sets the unwrapped list. Like
     * selectUserDebtOrderList it uses setValue, so it depends on main-thread delivery.
     */
    public void loadChargeOrderDetail(String orderId){
        apiService.chargeOrderDetail(orderId)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<List<ChargeOrderDetail>>>() {

                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ChargeOrderDetail>> o) {
                        getChargeOrderDetailLiveData().setValue(o.getResult());
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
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
     * Sends the same request and the same empty-BaseResult signal as loadEndCharge, so observers
     * of getBaseResult() cannot tell which of the two methods produced the value.
     */
    public void EndCharge(String orderId) {
        apiService.endCharge(orderId,1)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<HttpResult>() {

                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult o) {
                        getBaseResult().setValue(new BaseResult<>());
                        MToastUtils.ShortToast("结束充电成功");
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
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
