/*
 * Countdown built on Observable.interval. The first tick comes at once and then one every second;
 * take(seconds + 1) keeps one tick per value, and map turns tick n into seconds - n, so a start of
 * 3 yields 3, 2, 1, 0. mDisposable holds the current run, and clear only nulls it when it still
 * belongs to the same subscription, so an old run that ends cannot wipe out a newer one.
 */
package com.an.anble.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One countdown at a time on the main thread: doNext gets the seconds left (from the start value
 * down to 0), doComplete runs at 0. Starting a new one or cancel() stops the running one.
 */
public class RxTimerUtil {

    private static Disposable mDisposable;

    public static void countDown(int seconds, IRxNext next) {
        countDown2(seconds, next);
    }

    public static void countDown2(final long seconds, final IRxNext next) {
        // Stops any running countdown first, so the shared field tracks at most one active run.
        cancel();
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(n -> seconds - n)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Stored in onSubscribe, before the first tick, so cancel() can stop this
                        // run right away.
                        mDisposable = d;
                        if (next != null) next.doStart();
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) next.doNext(number);
                    }

                    @Override
                    public void onError(Throwable e) {
                        clear(disposable);
                    }

                    @Override
                    public void onComplete() {
                        clear(disposable);
                        if (next != null) next.doComplete();
                    }
                });
    }

    private static void clear(Disposable d) {
        if (mDisposable == d) {
            mDisposable = null;
        }
    }

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Nulled even when the run was already disposed, so the field never keeps a finished run.
        mDisposable = null;
    }

    public interface IRxNext {
        void doStart();

        void doNext(long number);

        void doComplete();
    }
}
