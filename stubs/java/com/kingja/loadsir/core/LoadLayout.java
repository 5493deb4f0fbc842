// Stand-in for LoadSir's LoadLayout: a FrameLayout holding the wrapped content and the current state page on top.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private View content;
    private View stateView;
    private Class<? extends Callback> currentCallback;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener,
                      List<Class<? extends Callback>> registered) {
        super(context);
        this.onReloadListener = onReloadListener;
        for (Class<? extends Callback> c : registered) {
            callbacks.put(c, newCallback(c));
        }
    }

    private static Callback newCallback(Class<? extends Callback> c) {
        try {
            return c.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create callback " + c.getName(), e);
        }
    }

    void setContent(View content) {
        this.content = content;
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Views are swapped on the calling thread here, whereas LoadSir posts the switch to the main
     * thread when showCallback is called from another thread.
     */
    public void showCallback(Class<? extends Callback> callback) {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        currentCallback = callback;
        if (callback == SuccessCallback.class) {
            content.setVisibility(View.VISIBLE);
            return;
        }
        Callback page = callbacks.get(callback);
        if (page == null) {
            throw new IllegalArgumentException("The callback " + callback.getName() + " is not registered with LoadSir");
        }
        stateView = page.getRootView(getContext(), onReloadListener);
        if (stateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) stateView.getParent()).removeView(stateView);
        }
        content.setVisibility(View.INVISIBLE);
        addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }
}
