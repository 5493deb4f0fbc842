/*
 * Runs a per-second countdown and a repeating millisecond timer on Rx, delivering each callback on
 * the main thread through IRxNext. The two Disposables are static, so every caller in the process
 * shares them. Starting a countdown anywhere stops the previous countdown, and likewise for the
 * interval. Disposing stops delivery without calling doComplete.
 */
package com.android.library.util.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * One countdown and one repeating timer at a time, both delivered on the main thread. Starting a
 * new one replaces the running one of the same kind; cancel() stops both.
 */
public class RxTimerUtil {

    /**
     * Subscription of the running countdown, set in onSubscribe; it is null until the first
     * countdown.
     */
    private static Disposable mCountDown;
    private static Disposable mInterval;

    /**
     * doNext gets the seconds left, from seconds down to 0; doComplete runs after 0.
     */
    public static void countDown(final int seconds, final IRxNext next) {
        dispose(mCountDown);
        // Example with seconds = 3: interval emits 0, 1, 2, 3, the first at once and then one per
        // second. take keeps four of them, and map turns them into 3, 2, 1, 0. The chain completes
        // right after 0, about three seconds in. With seconds = 0 only 0 is delivered.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(n -> seconds - n)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before doStart, so a cancel() made from inside doStart can
                        // already stop this timer.
                        mCountDown = d;
                        next.doStart();
                    }

                    @Override
                    public void onNext(Long number) {
                        next.doNext(number);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose(mCountDown);
                    }

                    @Override
                    public void onComplete() {
                        next.doComplete();
                        dispose(mCountDown);
                    }
                });
    }

    /**
     * doNext gets the tick number (0, 1, 2, ...) every milliseconds, the first after one period.
     */
    public static void interval(long milliseconds, final IRxNext next) {
        dispose(mInterval);
        // The first tick comes after one period, and the timer runs until cancel() or the next
        // interval() call disposes it.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mInterval = d;
                        next.doStart();
                    }

                    @Override
                    public void onNext(Long number) {
                        next.doNext(number);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose(mInterval);
                    }

                    @Override
                    public void onComplete() {
                        next.doComplete();
                    }
                });
    }

    public static void cancel() {
        dispose(mCountDown);
        dispose(mInterval);
    }

    private static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface IRxNext {
        void doStart();

        void doNext(long number);

        void doComplete();
    }
}
