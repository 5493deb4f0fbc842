/*
 * Callback contract pairing a typed result hook with a separate completion hook.
 */
package com.android.library.mvvm;

public interface BaseCallBack<T> {
    void onSuccess(T data);//返回结果

    void onComplete();//请求完成
}
