/*
 * Base for data sources that send requests through mModuleResposity and tie their Rx streams to a
 * lifecycle. setModuleResposity must run first, because bindLifecycle needs the lifecycle it
 * stores. A stream is either bound with bindLifecycle, or collected with addDisposable and ended
 * by unDisposable.
 */
package com.android.library.mvvm;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.library.util.rx.IModuleResposity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BaseRepository {
    protected IModuleResposity mModuleResposity;
    private CompositeDisposable mCompositeDisposable;
    private Lifecycle mLifecycle;

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            // clear disposes the collected streams but keeps the container usable, so later
            // addDisposable calls still work.
            mCompositeDisposable.clear();
        }
    }

    public void setModuleResposity(IModuleResposity iModuleResposity, Lifecycle lifecycle) {
        this.mModuleResposity = iModuleResposity;
        this.mLifecycle = lifecycle;
    }

    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        // Thrown when setModuleResposity has not supplied a lifecycle.
        if (mLifecycle == null) {
            throw new NullPointerException("lifecycleOwner == null");
        }
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycle));
    }

    protected Map<String, Object> filterMap(Map<String, Object> params) {
        // Returns a new map without the null values and leaves params unchanged: {a=1, b=null}
        // gives {a=1}.
        Map<String, Object> f = new HashMap();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                f.put(entry.getKey(), entry.getValue());
            }
        }
        return f;
    }
}
