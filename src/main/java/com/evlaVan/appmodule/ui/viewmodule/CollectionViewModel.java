/*
 * Keeps the user's collection of HomeChargeData items. loadCollectionList fetches one page, sized
 * by Constant.PAGE_SIZE, into a lazily created list LiveData. loadCollection and
 * loadCancelCollection add or remove one entry by plantId and report through the base class's
 * shared result LiveData. Every result is published with postValue.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;

import androidx.annotation.NonNull;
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
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

import java.util.List;

public class CollectionViewModel extends BaseViewModel {

    private String mUserID;
    private MutableLiveData<List<HomeChargeData>> mCollectionListLiveData = null;

    private Application application;

    private ApiService apiService;

    public CollectionViewModel(@NonNull Application application) {
        super(application);

        this.application = application;

        // Read once here and not refreshed if the user logs in again while this view model lives.
        mUserID = PreferencesUtils.getString(application, "USERID");
        apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    public MutableLiveData<List<HomeChargeData>> getCollectionListData() {
        if (null == mCollectionListLiveData) {
            mCollectionListLiveData = new MutableLiveData<>();
        }
        return mCollectionListLiveData;
    }

    public void loadCollectionList(int pageNum) {
        // Passes an empty string as the first argument. Each call replaces the LiveData value with
        // that single page, so a screen that appends pages must keep its own accumulated list.
        apiService.getCollectionList("", pageNum, Constant.PAGE_SIZE)//
                .compose(RxSchedulers.io_main())//
                .subscribeWith(new RxSubscriber<BaseResult<List<HomeChargeData>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<HomeChargeData>> data) {
                        // postValue may be called from any thread and delivers on the main thread
                        // later; if several pages are posted before delivery, observers see only
                        // the last.
                        getCollectionListData().postValue(data.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);

                        // This failure event carries no message, unlike the one CityModule posts,
                        // so the screen has no server text to show.
                        getLoad().postValue(new Event("1"));
                    }
                });
    }

    public void loadCollection(String plantId) {
        apiService.collection(plantId)
                .compose(RxSchedulers.io_main())//
                .subscribe(new RxSubscriber<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // Only adding shows a success toast. Both methods post to the same base
                        // result LiveData, so its observer receives whichever request finishes
                        // last and cannot tell add from remove by the value alone.
                        MToastUtils.ShortToast("收藏成功");
                        getBaseResult().postValue(result);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);

                        MToastUtils.ShortToast(msg);
                    }
                });
    }

    public void loadCancelCollection(String plantId) {
        apiService.cancelCollection(plantId)
                .compose(RxSchedulers.io_main())//
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        getBaseResult().postValue(result);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // Failures of either method show the server message as a toast and post
                        // nothing to the LiveData.
                        MToastUtils.ShortToast(msg);
                    }
                });
    }
}
