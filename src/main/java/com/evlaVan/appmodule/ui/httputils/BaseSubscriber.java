/*
 * Base RxJava observer for requests made through RetrofitClient: it checks connectivity when
 * subscribed, parses each String body with ResponseParserUtils, and routes the result to the
 * subclass's onNext(BaseResponse) or onError(ResponseThrowable). The code 0000000 is success. The
 * token-expired code clears the stored token, cancels tracked requests and opens LoginActivity.
 * Any other code, and any raised error, becomes a ResponseThrowable with a code and a display
 * message.
 */
package com.evlaVan.appmodule.ui.httputils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.library.util.AndroidUtilCode.NetworkUtils;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.exception.ApiException;
import com.evlaVan.appmodule.ui.MApplication;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.view.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求的基础观察者，统一解析响应并处理错误
 */
public abstract class BaseSubscriber<T> implements Observer<T> {
    private Context mContext;
    private Disposable disposable;
    /**
     * Set on the first token-expired response, so later such responses delivered to this same
     * subscriber do not open LoginActivity again.
     */
    private boolean mInvalidToken = false;

    protected BaseSubscriber(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if(NetworkUtils.isConnected()){
            // Called before the request has produced any result, on the thread that called
            // subscribe.
            onReStart();
        }else{
            ExceptionHandle.ResThrowable responseThrowable = new ExceptionHandle.ResThrowable(new RuntimeException("无网络，请连接网络"),ExceptionHandle.ERROR.NETWORD_ERROR);
            responseThrowable.message_response ="无网络，请连接网络";
            // Disposing cancels the pending request, so no onNext follows. onError then finds no
            // connection and hands the subclass a ResponseThrowable with code NETWORD_ERROR.
            d.dispose();
            onError(responseThrowable);
        }
    }


    @Override
    public void onError(Throwable e) {
        if(NetworkUtils.isConnected()){
            // Errors that are already mapped, including those built in onNext, go straight to the
            // subclass. An ApiException is only shown as a toast and never reaches the subclass
            // callback.
            if (e instanceof ExceptionHandle.ResponseThrowable) {
                onError((ExceptionHandle.ResponseThrowable) e);
            } else if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                MToastUtils.ShortToast(apiException.msg);
            } else {
                // Any other throwable, such as a Retrofit HttpException or a timeout, gets its
                // code and message from ExceptionHandle.
                onError(ExceptionHandle.handleException(e));
            }
        }else{
            // Without a connection the incoming error is dropped and replaced by a network error,
            // whatever it was.
            ExceptionHandle.ResponseThrowable responseThrowable = new ExceptionHandle.ResponseThrowable(new RuntimeException("无网络，请连接网络"),ExceptionHandle.ERROR.NETWORD_ERROR);
            responseThrowable.message_response ="无网络，请连接网络";
            onError(responseThrowable);
        }
    }

    public abstract void onError(ExceptionHandle.ResponseThrowable responseThrowable);

    public abstract void onReStart();

    /**
     * Receives the parsed response only when its code is 0000000.
     */
    public abstract void onNext(BaseResponse baseResponse);

    /**
     * 解析响应并按返回码分发
     */
    @Override
    public void onNext(T response) {
        //成功获取接口数据
        BaseResponse baseResponse = ResponseParserUtils.parseResponse((String) response, String.class, false);
        // The cast assumes the stream emits String bodies, as every RetrofitClient call does. The
        // code is 0000000 for a JSON object with no non-empty error field, and -1 when the body
        // cannot be parsed as a JSON object.
        String responCode = baseResponse.getCode();
        if (responCode.equals("0000000")) {
            onNext(baseResponse);
        } else if (responCode.equals(ExceptionHandle.ERROR.TOKEN_ERROR)) {
            // The toast appears only if a user was logged in, but the token is cleared either way.
            if (UserInfoManager.getInstance().isLogin()){
                MToastUtils.ShortToast("账号已失效，请重新登录");
            }
            PreferencesUtils.putString(mContext,"TOKEN","");
            UserInfoManager.getInstance().setToken("");
            RxApiManager.get().cancelAll();
            if (!isInvalidToken()){
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an Activity.
                MApplication.getInstance().startActivity(new Intent(MApplication.applicationContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            mInvalidToken=true;
            String responseMsg = baseResponse.getMessage();
            RuntimeException exception;
            // The server message is preferred, and an empty one falls back to a fixed
            // login-expired text. The ResponseThrowable keeps the server code, so subclasses can
            // tell this case apart.
            if (!TextUtils.isEmpty(responseMsg)) {
                exception = new RuntimeException(responseMsg);
            } else {
                exception = new RuntimeException("登录过期");
            }
            ExceptionHandle.ResponseThrowable responseThrowable = new ExceptionHandle.ResponseThrowable(exception, baseResponse.getCode());
            responseThrowable.message_response = exception.getMessage();
            onError(responseThrowable);
        } else {
            // Any other code, including -1 from an unparseable body, becomes a ResponseThrowable
            // whose message falls back to a generic request-error text.
            String responseMsg = baseResponse.getMessage();
            RuntimeException exception;
            if (!TextUtils.isEmpty(responseMsg)) {
                exception = new RuntimeException(responseMsg);
            } else {
                exception = new RuntimeException("请求错误");
            }
            ExceptionHandle.ResponseThrowable responseThrowable = new ExceptionHandle.ResponseThrowable(exception, baseResponse.getCode());
            responseThrowable.message_response = exception.getMessage();
            onError(responseThrowable);
        }

    }

    private boolean isInvalidToken(){
        return mInvalidToken;
    }

}
