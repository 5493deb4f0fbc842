/*
 * Drives the wallet, refund and invoice screens: each public method calls one ApiService endpoint
 * through RxSchedulers.io_main. It hands the response to a MutableLiveData, the shared load Event
 * stream, BaseViewModel's base result, a toast, or EventBus. The LiveData fields start null and
 * are created only by their getters, while the success callbacks write the fields directly. A view
 * must therefore call the matching getter before triggering the request. Several endpoints report
 * failure inside a normal response, through a success text or an error field, which is checked
 * before anything is published.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Constant;
import com.android.library.constant.Event;
import com.android.library.entity.ErrorBean;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.ApplyBackData;
import com.evlaVan.appmodule.ui.bean.BizInvoiceBean;
import com.evlaVan.appmodule.ui.bean.InvioceDescBean;
import com.evlaVan.appmodule.ui.bean.InvoiceHistoryBean;
import com.evlaVan.appmodule.ui.bean.InvoiceOrderBean;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.bean.MyRefundBean;
import com.evlaVan.appmodule.ui.bean.SubBean;
import com.evlaVan.appmodule.ui.bean.WalletData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户
 */
public class WalletModule extends BaseViewModel {
    /**
     * Stored USERID captured once at construction; only billingDetailsInfo sends it, while the
     * other requests pass an empty string or a caller-supplied id.
     */
    private String mUserID;
    private ApiService apiService;

    private MutableLiveData<SubBean> mSubAccounLiveData = null;
    private MutableLiveData<BizInvoiceBean> bizLiveData = null;
    private MutableLiveData<WalletData> mWalletLiveData = null;
    private MutableLiveData<ApplyBackData> mRefundLiveData = null;//申请退款
    private MutableLiveData<ApplyBackData> mOrderrdInfoLiveData = null;
    private MutableLiveData<MyRefundBean> mGetOrderedListLiveData= null;//我的退款
    private MutableLiveData<InvoiceOrderBean> mInvoiceOrderListLiveData= null;//开票订单列表(开票列表)
    private MutableLiveData<InvoiceHistoryBean> mHistoreListLiveData= null;//申请历史（申请历史）
    public WalletModule(Application application) {
        super(application);
        mUserID = PreferencesUtils.getString(application, "USERID");
        apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    public MutableLiveData<InvoiceHistoryBean> getHistoreListLiveDataLiveData() {
        if (mHistoreListLiveData == null) {
            mHistoreListLiveData = new MutableLiveData<>();
        }
        return mHistoreListLiveData;
    }
    public MutableLiveData<InvoiceOrderBean> getInvoiceOrderListLiveDataLiveData() {
        if (mInvoiceOrderListLiveData == null) {
            mInvoiceOrderListLiveData = new MutableLiveData<>();
        }
        return mInvoiceOrderListLiveData;
    }
    public MutableLiveData<SubBean> getSubAccountLiveData() {
        if (mSubAccounLiveData == null) {
            mSubAccounLiveData = new MutableLiveData<>();
        }
        return mSubAccounLiveData;
    }
    public MutableLiveData<WalletData> getWalletLiveData() {
        if (mWalletLiveData == null) {
            mWalletLiveData = new MutableLiveData<>();
        }
        return mWalletLiveData;
    }
    public MutableLiveData<ApplyBackData> getRefundLiveData() {
        if (mRefundLiveData == null) {
            mRefundLiveData = new MutableLiveData<>();
        }
        return mRefundLiveData;
    }
    //去申请退款，获取需知帮助
    public MutableLiveData<ApplyBackData> getOrderrdInfoLiveData() {
        if (mOrderrdInfoLiveData == null) {
            mOrderrdInfoLiveData = new MutableLiveData<>();
        }
        return mOrderrdInfoLiveData;
    }
    //获取我的退款列表
    public MutableLiveData<MyRefundBean> getOrderrdListLiveData() {
        if (mGetOrderedListLiveData == null) {
            mGetOrderedListLiveData = new MutableLiveData<>();
        }
        return mGetOrderedListLiveData;
    }
    //获取电子发票
    public MutableLiveData<BizInvoiceBean> getBizListLiveData() {
        if (bizLiveData == null) {
            bizLiveData = new MutableLiveData<>();
        }
        return bizLiveData;
    }

    /**
     * 获取钱包
     */
    public void getWalletData() {
        // The empty first argument is sent as the endpoint's first parameter; the result is
        // written straight to mWalletLiveData, which getWalletLiveData must have created.
        apiService.getWallet("").compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<WalletData>() {
            @Override
            public void onSuccess(WalletData walletData) {
                mWalletLiveData.setValue(walletData);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                MToastUtils.ShortToast(msg);
            }
        });
    }

    /**
     * 获取子账号
     */

    public void getSubAccountData() {
        apiService.getSubAccount("").compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<SubBean>() {
            @Override
            public void onSuccess(SubBean subBean) {
                mSubAccounLiveData.setValue(subBean);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);

                // Failure posts load Event "1" with no toast, leaving the message display to the
                // base class and the event observer.
                getLoad().postValue(new Event("1"));
            }
        });
    }

    /**
     * 申请退款
     */

    public void Refund(String orderid, String refundAmount, String refundType ,String realRefund,String accountNum,String name,String usable) {
        // Checks run in order: amount, real name, then the amount limit; each failure toasts and
        // returns before any request is sent.
        if (StringUtils.isEmpty(refundAmount)){
            MToastUtils.ShortToast("请输入退款金额");
            return;
        }
        if (StringUtils.isEmpty(name)){
            MToastUtils.ShortToast("请输入真实姓名");
            return;
        }
        // Both strings are parsed as doubles: realRefund "50" against usable "30" is rejected,
        // while "30" against "30" passes because only greater fails. Non-numeric text throws
        // NumberFormatException here.
        if (Double.valueOf(realRefund)>Double.valueOf(usable)){
            MToastUtils.ShortToast("超出实际可提现金额");
            return;
        }
        apiService.doRefund(orderid, refundAmount,refundType,realRefund,accountNum,name).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<ApplyBackData>() {
            @Override
            protected void onLoading() {
                super.onLoading();

            }
            @Override
            public void onSuccess(ApplyBackData applyBackData) {
                mRefundLiveData.setValue(applyBackData);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);

                // A rejected refund posts load Event "1" instead of a toast, matching
                // getSubAccountData.
                getLoad().postValue(new Event("1"));
            }
        });
    }

    /**
     * 去申请退款，获取需知帮助
     */

    public void getOrderrdInfo() {
        apiService.getOrderrdInfo("").compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<ApplyBackData>() {
            @Override
            public void onSuccess(ApplyBackData applyBackData) {
                mOrderrdInfoLiveData.setValue(applyBackData);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                MToastUtils.ShortToast(msg);
            }
        });
    }
    /**
     * 获取我的退款列表
     */

    public void myRefundList(String userId, int pageNo) {
        // Page size is fixed at Constant.PAGE_SIZE; the caller chooses the user id and page
        // number.
        apiService.selectOrderrd(userId, Constant.PAGE_SIZE,pageNo).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<MyRefundBean>() {
            @Override
            public void onSuccess(MyRefundBean myRefundBean) {
                mGetOrderedListLiveData.setValue(myRefundBean);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                getLoad().postValue(new Event("1"));
            }
        });
    }
    /**
     * 获取电子发票列表
     */

    public void selectBiztMemberInvoice(String date) {
        // Only the current calendar year is needed, to decide whether the caller's date filter is
        // sent.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String start ="";
        // If date equals the current year as text, start stays empty and the request is sent
        // without a start filter. Any other value, such as a different year, is passed through
        // unchanged.
        if (!TextUtils.equals(year+"",date)){
            start =date;
        }
        apiService.selectBiztMemberInvoice("", start).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BizInvoiceBean>() {
            @Override
            public void onSuccess(BizInvoiceBean bizInvoiceBean) {
                // The response counts as successful only when its success text is exactly "成功";
                // otherwise that same text is shown as the toast and the LiveData is not updated.
                if ("成功".equals(bizInvoiceBean.getSuccess())){
                    bizLiveData.setValue(bizInvoiceBean);
                }else {
                    MToastUtils.ShortToast(bizInvoiceBean.getSuccess());
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                MToastUtils.ShortToast(msg);
            }
        });
    }

    /**
     * 开票订单列表(开票列表)
     */
    public void getInvoiceOrderList(String bizId, String rentalType) {
        // Always asks for page 1 with size 100, so only the first 100 orders for the given biz id
        // and rental type are returned.
        apiService.selectOrderre(bizId,100,1,rentalType).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<InvoiceOrderBean>() {
            @Override
            public void onSuccess(InvoiceOrderBean bean) {
                if ("成功".equals(bean.getSuccess())){
                    mInvoiceOrderListLiveData.setValue(bean);
                }else {
                    MToastUtils.ShortToast(bean.getSuccess());
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                MToastUtils.ShortToast(msg);
            }
        });
    }

    /**
     *会员申请开票
     */
    public void  applyForInvoicing(String invoiceType, String invoiceTitle,
                                   String identificationNumber, String bankName,
                                   String bankAccount, String address, String phoneNumber,
                                   String email, String orderId, String invoiceContent,
                                   String mailName, String mailPhoneNumber, String mailProvince,
                                   String mailCity, String mailAddress) {

        // The many invoice and mailing fields go through unchanged after an empty first argument;
        // no field is checked here.
        apiService.applyForInvoicing("", invoiceType,invoiceTitle,identificationNumber,bankName,bankAccount,address,phoneNumber,
                email, orderId,invoiceContent,mailName,mailPhoneNumber,mailProvince,mailCity,mailAddress)
                .compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<ErrorBean>() {
            @Override
            protected void onLoading() {
                super.onLoading();
                showLoading();
            }

            @Override
            public void onSuccess(ErrorBean errorBean) {
                // An empty error means the application was accepted. A toast is shown,
                // MessageEvent(1100) is posted on the default EventBus for other subscribers, and
                // load Event "10" is set on this view model.
                if (StringUtils.isEmpty(errorBean.getError())){
                    MToastUtils.ShortToast("申请成功");
                    EventBus.getDefault().post(new MessageEvent(1100));
                    getLoad().setValue(new Event("10"));
                }else {
                    MToastUtils.ShortToast(errorBean.getError());
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                MToastUtils.ShortToast(msg);
            }
        });
    }

    /**
     * 申请历史（申请历史）
     */
    public void applicationHistory(){
        apiService.applicationHistory("").compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<InvoiceHistoryBean>() {
            @Override
            public void onSuccess(InvoiceHistoryBean bean) {
                // A response carrying an error is dropped without a toast, so observers simply
                // receive no new history.
                if (TextUtils.isEmpty(bean.getError())){
                    mHistoreListLiveData.setValue(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                MToastUtils.ShortToast(msg);
            }
        });
    }

    /**
     * 开票详情（申请历史详情）
     */
    public void billingDetailsInfo(String keyId){
        // Sends the key id with the user id captured at construction; the result goes to
        // BaseViewModel's shared base-result LiveData instead of a dedicated field.
        apiService.billingDetailsInfo(keyId,mUserID).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<InvioceDescBean>() {
            @Override
            public void onSuccess(InvioceDescBean bean) {
                if (StringUtils.isEmpty(bean.getError())){
                    getBaseResult().setValue(bean);
                }else {
                    MToastUtils.ShortToast(bean.getError());
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                MToastUtils.ShortToast(msg);
            }
        });
    }
}
