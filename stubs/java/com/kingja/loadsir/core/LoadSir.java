// Stand-in for LoadSir: keeps the registered state pages and wraps an Activity's content or a View in a LoadLayout.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir loadSir;
    private final List<Class<? extends Callback>> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        callbacks = builder.callbacks;
        defaultCallback = builder.defaultCallback;
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new Builder().build();
                }
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View content;
        if (target instanceof Activity) {
            ViewGroup root = ((Activity) target).findViewById(android.R.id.content);
            content = root.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("The target must be an Activity or a View");
        }
        LoadLayout loadLayout = new LoadLayout(content.getContext(), onReloadListener, callbacks);
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            parent.removeView(content);
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        }
        loadLayout.setContent(content);
        LoadService service = new LoadService(loadLayout);
        if (defaultCallback != null) {
            service.showCallback(defaultCallback);
        } else {
            service.showSuccess();
        }
        return service;
    }

    public static class Builder {
        private final List<Class<? extends Callback>> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            // Only the class is kept, and LoadLayout later builds a fresh instance with its
            // no-argument constructor, so fields set on the passed object are lost; LoadSir keeps
            // the object itself and gives each target a copy of it.
            callbacks.add(callback.getClass());
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            loadSir = new LoadSir(this);
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
