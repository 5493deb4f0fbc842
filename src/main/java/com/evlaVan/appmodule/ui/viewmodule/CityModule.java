/*
 * Fetches the data from ApiService.getAllStationProvinces and publishes the resulting CityBean on
 * a lazily created LiveData. getCity writes through the getter, so no earlier getter call is
 * needed. Failures go to the base class's load LiveData instead of a toast.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Event;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.CityBean;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

public class CityModule extends BaseViewModel {

    private MutableLiveData<CityBean> mCityLiveData = null;

    private ApiService apiService;

    public CityModule(@NonNull Application application) {
        super(application);
        apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    public MutableLiveData<CityBean> getCityLiveData() {
        if (null == mCityLiveData) {
            mCityLiveData = new MutableLiveData<>();
        }
        return mCityLiveData;
    }

    public void getCity() {
        apiService.getAllStationProvinces()//
                .compose(RxSchedulers.io_main())//
                .subscribeWith(new RxSubscriber<CityBean>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(CityBean data) {
                        getCityLiveData().setValue(data);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);

                        complete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // Reports failure as Event("1", msg); postValue hands the event to the
                        // main thread later rather than at once.
                        getLoad().postValue(new Event("1", msg));
                    }
                });
    }
}
