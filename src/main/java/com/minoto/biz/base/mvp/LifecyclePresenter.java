/*
 * Builds RxJava Flowable transformers that subscribe on the io scheduler and deliver results on
 * the Android main thread. When the subclass returns a lifecycle transformer, they also end the
 * stream at a chosen lifecycle event. The no-argument variants bind to ON_DESTROY.
 */
package com.minoto.biz.base.mvp;

import android.arch.lifecycle.Lifecycle;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：封装一些通用的方法
 */

public abstract class LifecyclePresenter {

    protected abstract <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event);

    protected <T> LifecycleTransformer<T> bindUntilEvent() {
        return bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    protected <T> FlowableTransformer<T, T> getTransformer() {
        return getTransformer(Lifecycle.Event.ON_DESTROY);
    }

    protected <T> FlowableTransformer<T, T> getTransformer(final Lifecycle.Event event) {
        // bindUntilEvent runs each time this transformer is applied, not when getTransformer is
        // called.
        return flowable -> {
            Flowable<T> scheduled = flowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            LifecycleTransformer<T> transformer = bindUntilEvent(event);
            // A null transformer leaves the stream scheduled but not bound to any event, so it is
            // not cut off automatically.
            if (transformer == null) {
                return scheduled;
            }
            return scheduled.compose(transformer);
        };
    }
}
