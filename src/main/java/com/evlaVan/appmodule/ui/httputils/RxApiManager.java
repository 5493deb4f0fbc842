/*
 * Singleton map from a caller-chosen tag to the Disposable of a running subscription. add and
 * cancelAll are synchronized on the instance, so they can be called from different threads.
 */
package com.evlaVan.appmodule.ui.httputils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the running requests by tag so they can all be cancelled at once.
 */
public class RxApiManager {

    private static volatile RxApiManager sInstance;
    private final Map<Object, Disposable> maps = new HashMap<>();

    public static RxApiManager get() {
        if (sInstance == null) {
            synchronized (RxApiManager.class) {
                if (sInstance == null) {
                    sInstance = new RxApiManager();
                }
            }
        }
        return sInstance;
    }

    private RxApiManager() {
    }

    public synchronized void add(Object tag, Disposable disposable) {
        // An equal tag replaces the stored Disposable, and the replaced one is not disposed here.
        maps.put(tag, disposable);
    }

    public synchronized void cancelAll() {
        for (Disposable disposable : maps.values()) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Cleared after disposing, so the map holds no entries from before the cancel.
        maps.clear();
    }
}
