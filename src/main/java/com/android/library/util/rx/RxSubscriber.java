/*
 * Base subscriber for the request chains. onStart shows loading through onLoading, and each item
 * goes to onSuccess. Every error is turned into a short Chinese message for onFailure, and
 * onComplete reports with an empty message. Subclasses implement onSuccess and override the other
 * hooks as needed.
 */
package com.android.library.util.rx;

import android.util.Log;

import com.android.library.util.exception.ApiException;
import com.google.gson.JsonParseException;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    protected void onStart() {
        // DisposableSubscriber.onStart requests all items; leaving out this call would stall the
        // stream.
        super.onStart();
        onLoading();
    }

    @Override
    public void onComplete() {
        onComplete("");
    }

    @Override
    public void onError(Throwable t) {
        String msg;
        if (t instanceof UnknownHostException) {
            msg = "没有网络";
        } else if (t instanceof SocketTimeoutException) {
            msg = "网络连接超时";
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            msg = "解析错误";
        } else if (t instanceof ConnectException) {
            msg = "连接失败";
        } else if (t instanceof ApiException) {
            // Server failures raised by RxSchedulers.io_main show the server's own message text.
            msg = ((ApiException) t).msg;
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
