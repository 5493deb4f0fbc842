/*
 * Base ViewModel that owns a repository and a lazily created LiveData of Event values, which pages
 * observe to show or hide loading. The repository is created in the constructor. It receives this
 * ViewModel and the page Lifecycle through setLifecycle, and unDisposable is called on it when the
 * ViewModel is cleared.
 */
package com.android.library.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Event;
import com.android.library.entity.BaseResult;
import com.android.library.util.TUtil;
import com.android.library.util.rx.IModuleResposity;

/**
 * 基础 ViewModel 类。 负责绑定该ViewModel的View的生命周期，
 */
public class BaseViewModel<T extends BaseRepository> extends AndroidViewModel implements IModuleResposity {
    protected MutableLiveData<Event> mLoad = null;
    private final MutableLiveData<BaseResult> mBaseResult = new MutableLiveData<>();
    protected T mRepository;
    protected Lifecycle mLifecycle;

    /**
     * Hands this ViewModel and the lifecycle to the repository before storing the lifecycle; with
     * no repository that step is skipped.
     */
    public void setLifecycle(Lifecycle mLifecycle) {
        if (mRepository != null) {//设置生命周期
            mRepository.setModuleResposity(this, mLifecycle);
        }
        this.mLifecycle = mLifecycle;
    }

    public BaseViewModel(Application application) {
        super(application);

        // The instance comes from TUtil.getNewInstance with argument 0; setLifecycle and onCleared
        // both tolerate it being null.
        mRepository = (T) TUtil.getNewInstance(this, 0);
    }

    /**
     * 加载可观察对象
     */
    public MutableLiveData<Event> getLoad() {
        if (mLoad == null) {
            mLoad = new MutableLiveData<>();
        }
        return mLoad;
    }

    public MutableLiveData<BaseResult> getBaseResult() {
        return mBaseResult;
    }

    /**
     * 获取页面活动命周期
     */
    protected Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mRepository != null) {
            mRepository.unDisposable();
        }
    }

    protected void showLoading() {
        // postValue may be called from any thread; if several posts land before the main thread
        // runs, observers see only the last one.
        getLoad().postValue(new Event("3"));
    }

    protected void hideLoading() {
        getLoad().postValue(new Event("4"));
    }

    @Override
    public void complete(String msg) {
        // Posts the same event value as hideLoading, so completion hides loading.
        getLoad().postValue(new Event("4"));
    }

    public void complete() {
        complete("");
    }
}
