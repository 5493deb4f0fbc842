/*
 * View model base that owns a repository of type T, hands it the lifecycle and itself as
 * completion callback, and reports loading to the UI as Event codes through LiveData. setLifecycle
 * must come before the repository binds any request.
 */
package com.an.anble.http.rx;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.an.anble.bean.Event;
import com.an.anble.utils.TUtil;
import com.android.library.entity.BaseResult;

public class BaseViewModel<T extends BaseRepository> extends AndroidViewModel implements IModuleResposity {
    protected MutableLiveData<Event> mLoad = null;
    private final MutableLiveData<BaseResult> mBaseResult = new MutableLiveData<>();

    protected Lifecycle mLifecycle;
    protected T mRepository = (T) TUtil.getNewInstance(this, 0);


    public BaseViewModel(Application application) {
        super(application);
    }

    public void setLifecycle(Lifecycle lifecycle) {
        if (mRepository != null) {
            // Passing this lets the repository call complete() on the view model when its work
            // ends.
            mRepository.setModuleResposity(this, lifecycle);
        }
        this.mLifecycle = lifecycle;
    }

    public MutableLiveData<Event> getLoad() {
        if (mLoad == null) {
            mLoad = new MutableLiveData<>();
        }
        return mLoad;
    }

    public MutableLiveData<BaseResult> getBaseResult() {
        return mBaseResult;
    }

    protected Lifecycle getLifecycle() {
        return mLifecycle;
    }

    /**
     * mRepository 的解绑订阅
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (mRepository != null) {
            mRepository.unDisposable();
        }
    }

    /**
     * 显示加载框
     */
    protected void showLoading() {
        // postValue rather than setValue, so this can run on a background thread; posts made in
        // quick succession may be merged so only the last arrives.
        getLoad().postValue(new Event("3"));
    }

    /**
     * 隐藏加载框
     */
    protected void hideLoading() {
        getLoad().postValue(new Event("4"));
    }


    /**
     * The message is ignored; any completion just posts "4" to hide loading.
     */
    @Override
    public void complete(String msg) {
        getLoad().postValue(new Event("4"));
    }


    public void complete() {
        complete("");
    }

}
