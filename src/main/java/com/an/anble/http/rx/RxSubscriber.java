/*
 * Base Flowable subscriber that turns RxJava callbacks into simpler hooks: onLoading when the
 * subscription starts, onSuccess for each item, onFailure with a readable message on error, and
 * onComplete("") at the end. Only onSuccess must be implemented; the other hooks do nothing unless
 * overridden.
 */
package com.an.anble.http.rx;

import android.util.Log;

import com.google.gson.JsonParseException;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    protected void onStart() {
        super.onStart();
        onLoading();
    }

    @Override
    public void onComplete() {
        onComplete("");
    }

    @Override
    public void onError(Throwable t) {
        // Maps the error type to a user message; ApiException and CustomException pass their own
        // message through, and any unmatched type is logged and reported as a generic network
        // error.
        String msg;
        if (t instanceof UnknownHostException) {
            msg = "没有网络";
        } else if (t instanceof SocketTimeoutException) {
            msg = "网络连接超时";
        } else if ((
                t instanceof JsonParseException
                        || t instanceof JSONException)) {
            msg = "解析错误";
        } else if (t instanceof ConnectException) {
            msg = "连接失败";
        } else if (t instanceof ApiException) {
            msg = ((ApiException) t).getMsg();
        } else if (t instanceof CustomException) {
            msg = ((CustomException) t).getMsg();
        } else {
            Log.e(".......", t.toString());
            msg = "网络异常";
        }

        onFailure(msg);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public void onFailure(String msg) {

    }

    protected void onLoading() {
    }

    protected void onComplete(String msg) {

    }
}
