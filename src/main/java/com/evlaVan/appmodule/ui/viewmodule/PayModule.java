/*
 * Loads the coupons usable for a charge and the user's wallet from ApiService, publishing each
 * into its own lazily created MutableLiveData. Both calls go through RxSchedulers.io_main() and an
 * RxSubscriber that posts the body on success and toasts the message on failure. The user ID is
 * read from preferences at construction, while the wallet call reads the token afresh on each
 * call.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.library.entity.BaseResult;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.PayData;
import com.evlaVan.appmodule.ui.bean.WalletData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

import java.util.List;

public class PayModule extends BaseViewModel {
    private Application application;
    private String mUserID;
    private ApiService apiService;

    /**
     * Each holder is created on its getter's first call and reused afterwards, so the callbacks
     * and the observers share one instance.
     */
    private MutableLiveData<PayData> mAlipayLiveData=null;
    private MutableLiveData<List<CouponData>> mCanUseCouponDataLiveData=null;
    private MutableLiveData<WalletData> mWalletLiveData=null;

    public PayModule(Application application) {
        super(application);
        this.application = application;
        mUserID = PreferencesUtils.getString(application, "USERID");
        apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    public MutableLiveData<PayData> getAlipayLiveData() {
        if (null == mAlipayLiveData) {
            mAlipayLiveData = new MutableLiveData<>();
        }
        return mAlipayLiveData;
    }


    public MutableLiveData<List<CouponData>> getCanUseCouponDataLiveData() {
        if (null == mCanUseCouponDataLiveData) {
            mCanUseCouponDataLiveData = new MutableLiveData<>();
        }
        return mCanUseCouponDataLiveData;
    }

    public MutableLiveData<WalletData> getWalletLiveData() {
        if (null == mWalletLiveData) {
            mWalletLiveData = new MutableLiveData<>();
        }
        return mWalletLiveData;
    }

    /**
     * Takes the user ID as a parameter instead of the stored mUserID, so the caller decides which
     * user is queried. Its onComplete calls only the base handling and not complete(), unlike
     * loadWallet.
     */
    public void loadCanUseCouponList(String userId, String gunId, String amount, String orderNo) {
        apiService.getCanUseCouponList(userId, gunId, amount,orderNo)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseResult<List<CouponData>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<CouponData>> data) {
                        getCanUseCouponDataLiveData().postValue(data.getResult());
                    }

                    @Override
                    protected void onComplete(String message) {
                        super.onComplete(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }


    public void loadWallet() {
        // The token is read from preferences at call time, so a token saved after construction is
        // used.
        apiService.getWallet(PreferencesUtils.getString(application, "TOKEN"))
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<WalletData>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(WalletData walletData) {
                        // A null body is replaced by an empty WalletData, so observers never
                        // receive null from this holder.
                        if (walletData == null) {
                            walletData = new WalletData();
                        }
                        getWalletLiveData().postValue(walletData);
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
