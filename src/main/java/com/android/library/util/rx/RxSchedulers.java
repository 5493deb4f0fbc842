package com.android.library.util.rx;

import com.android.library.entity.BaseResult;
import com.android.library.util.exception.ApiException;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler and delivers results on the main thread. A BaseResult whose
 * success flag is false ends the chain with an ApiException (its code and msg), so callers get it
 * in RxSubscriber.onFailure.
 */
public class RxSchedulers {

    public static <T> FlowableTransformer<T, T> io_main() {
        return upstream -> upstream.map(t -> {
            // legacy (wechatApi) replies carry no success flag or code: their "error" field decides
            if (t instanceof BaseResult && !((BaseResult) t).isSuccess() && ((BaseResult) t).getCode() != null) {
                BaseResult result = (BaseResult) t;
                throw new ApiException(String.valueOf(result.getCode()), result.getMsg());
            }
            return t;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
