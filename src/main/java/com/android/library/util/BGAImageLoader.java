package com.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载器，用于加载、缓存图片。
 * <p/>
 * 类名：BGAImageLoader
 */
public abstract class BGAImageLoader {

    protected String getPath(String path) {
        path = path == null ? "" : path;
        return (path.startsWith("http") || path.startsWith("file")) ? path : ("file://" + path);
    }

    /**
     * Unwraps the ContextWrapper chain until it reaches an Activity. Returns null when the view's
     * context is not backed by one.
     */
    protected Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 显示网络图片
     *
     * @param targetView       目标view
     * @param path             图片路径
     * @param placeholderResId 占位图资源id
     * @param errorResId       错误图片资源id
     * @param loadedDelegate   图片加载完成的回调
     */
    public abstract void display(ImageView targetView, String path, int width, int height, int placeholderResId, int errorResId, DisplayDelegate loadedDelegate);

    /**
     * 下载图片
     *
     * @param path             图片路径
     * @param downloadDelegate 图片下载完成的回调
     */
    public abstract void download(String path, DownloadDelegate downloadDelegate);

    /**
     * 暂停加载图片，在 activity#onPause 或 fragment#onPause 方法中调用
     *
     * @param activity
     */
    public abstract void pause(Activity activity);

    /**
     * 恢复加载图片，在 activity#onResume 或 fragment#onResume 方法中调用
     *
     * @param activity
     */
    public abstract void resume(Activity activity);

    /**
     * Called only on success; display has no failure callback, unlike DownloadDelegate.
     */
    public static interface DisplayDelegate {
        void onSuccess(View view, String path);
    }

    public static interface DownloadDelegate {
        void onSuccess(String path, Bitmap bitmap);

        void onFailed(String path);
    }
}
