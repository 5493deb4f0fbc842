/*
 * Fetches news one page at a time and publishes each page's list through one LiveData holder
 * created on first use. The constructor builds the ApiService from the shared Retrofit instance.
 * loadNewsList re-reads the stored user ID before each request and then posts the page with
 * postValue.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Constant;
import com.android.library.entity.HttpResult;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.NewsData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

import java.util.List;

public class NewsViewModel extends BaseViewModel
{
    private ApiService apiService;
    private Application application;
    private String mUserID;
    private MutableLiveData<List<NewsData>> mNewsListLiveData = null;
    public NewsViewModel(Application application) {
        super(application);
        this.application = application;
        mUserID = PreferencesUtils.getString(application, "USERID");
        apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    /**
     * The getter returns the same holder on every call, so an observer attached once sees each
     * later page. A new page replaces the previous list rather than extending it.
     */
    public MutableLiveData<List<NewsData>> getNewsListData() {
        if(mNewsListLiveData == null){
            mNewsListLiveData = new MutableLiveData<List<NewsData>>();
        }
        return mNewsListLiveData;
    }

    public void loadNewsList(int pageNum){
        mUserID = PreferencesUtils.getString(application,"USERID");
        apiService.getNewsList(pageNum,Constant.PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<HttpResult<NewsData>>() {
                    @Override
                    public void onSuccess(HttpResult<NewsData> newsDataHttpResult){
                        getNewsListData().postValue(newsDataHttpResult.getLists());
                    }
                });
    }
}
