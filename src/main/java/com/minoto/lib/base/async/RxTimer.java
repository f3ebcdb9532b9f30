/*
 * Wraps RxJava timers whose callbacks arrive on the Android main thread. Each static factory
 * creates a new instance, starts one timer on it (a one-shot delay, a fixed-rate interval, or an
 * interval with a separate initial delay) and returns the instance so the caller can cancel it or
 * ask whether it is still running. The subscription is kept in mDisposable, which cancel and
 * isRunning read.
 */
package com.minoto.lib.base.async;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {
    /**
     * Set in onSubscribe while subscribe runs, so it is in place by the time a factory returns the
     * instance.
     */
    private Disposable mDisposable;

    private RxTimer() {
    }

    public static RxTimer timer(long delay, IRxNextTimer next) {
        return new RxTimer().timerInner(delay, next);
    }

    /**
     * Converts seconds to milliseconds; for example 3 becomes a 3000 ms delay.
     */
    public static RxTimer timerSecond(long delaySecond, IRxNextTimer next) {
        return new RxTimer().timerInner(delaySecond * 1000, next);
    }

    /**
     * The same value serves as initial delay and period; 500 fires ticks 0, 1, 2 at 500, 1000 and
     * 1500 ms.
     */
    public static RxTimer interval(long delay, IRxNext next) {
        return new RxTimer().intervalInner(delay, next);
    }

    public static RxTimer intervalSecond(long intervalSecond, IRxNext next) {
        return new RxTimer().intervalInner(intervalSecond * 1000, next);
    }

    /**
     * The first tick comes after delay, then one every period; delay 0 with period 1000 fires tick
     * 0 at once and then one each second.
     */
    public static RxTimer intervalDelay(long delay, long period, IRxNext next) {
        return new RxTimer().intervalDelayInner(delay, period, next);
    }


    private RxTimer timerInner(long delay, IRxNextTimer next) {
        // Emits a single tick after the delay and then completes.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        // A null callback leaves the timer running without doing anything.
                        if (next != null) {
                            next.doNext();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        // Disposing after the single tick makes isRunning return false once the
                        // timer has fired.
                        cancel();
                    }
                });
        return this;
    }


    private RxTimer intervalInner(long delay, IRxNext next) {
        // An interval never completes by itself, so it keeps firing until cancel is called.
        Observable.interval(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return this;
    }

    private RxTimer intervalDelayInner(long delay, long period, IRxNext next) {
        Observable.interval(delay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return this;
    }

    /**
     * Only disposes a subscription that is still active; calling it again or before any start has
     * no effect.
     */
    public void cancel() {
        if (isRunning()) {
            mDisposable.dispose();
        }
    }

    /**
     * False before a subscription exists and after it has been disposed.
     */
    public boolean isRunning() {
        return mDisposable != null && !mDisposable.isDisposed();
    }

    public interface IRxNextTimer {
        void doNext();
    }

    /**
     * The number is the tick index, starting at 0.
     */
    public interface IRxNext {
        void doNext(long number);
    }

}
