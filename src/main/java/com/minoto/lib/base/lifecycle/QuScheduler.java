package com.minoto.lib.base.lifecycle;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared Rx transformers: work on the io scheduler, results on the main thread.
 */
public class QuScheduler {

    public static <T> FlowableTransformer<T, T> composeThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ends the stream when the bound lifecycle event arrives. A view without a lifecycle (null
     * transformer, e.g. IMComp's token view) leaves the stream unbound.
     */
    public static <T> FlowableTransformer<T, T> composeLifecycle(LifecycleTransformer<T> transformer) {
        if (transformer == null) {
            return upstream -> upstream;
        }
        return transformer;
    }
}
