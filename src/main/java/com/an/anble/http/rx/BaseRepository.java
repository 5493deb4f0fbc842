/*
 * Base for repositories: collects Rx subscriptions so they can be cancelled together, keeps the
 * lifecycle and callback set by the view model, and offers a helper that drops null parameters.
 * setModuleResposity must run before bindLifecycle, which throws otherwise.
 */
package com.an.anble.http.rx;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BaseRepository {
    protected IModuleResposity mModuleResposity;
    private CompositeDisposable mCompositeDisposable;
    private Lifecycle mLifecycle;

    /**
     * Created on first use, so a repository that never subscribes allocates nothing.
     */
    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            // clear() disposes the held subscriptions but keeps the container open, so
            // addDisposable still works after this call.
            mCompositeDisposable.clear();
        }
    }

    public void setModuleResposity(IModuleResposity iModuleResposity, Lifecycle lifecycle) {
        this.mModuleResposity = iModuleResposity;
        this.mLifecycle = lifecycle;
    }

    /**
     * 绑定生命周期
     * AutoDispose 防止RXjava内存泄露
     */
    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        if (mLifecycle == null) {
            throw new NullPointerException("lifecycleOwner == null");
        }
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycle));
    }


    /**
     * Returns a new map with null-valued entries dropped and leaves params untouched: {a=1,
     * b=null} gives {a=1}.
     */
    protected Map<String, Object> filterMap(Map<String, Object> params) {
        Map<String, Object> f = new HashMap();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                f.put(entry.getKey(), entry.getValue());
            }
        }
        return f;
    }


}
