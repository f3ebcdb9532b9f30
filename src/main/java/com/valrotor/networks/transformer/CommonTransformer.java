package com.valrotor.networks.transformer;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.reactivestreams.Publisher;

public class CommonTransformer<T>  implements FlowableTransformer<T, T> {

    /**
     * The pool is shared by all instances, so at most five upstream subscriptions run at once and
     * the rest queue.
     */
    private static ExecutorService exec = Executors.newFixedThreadPool(5);
    private static Scheduler scheduler =  Schedulers.from(exec);

    /**
     * Subscribes on the shared thread pool and observes on the Android main thread.
     *
     * @param flowable the upstream Flowable instance
     * @return the transformed Publisher instance
     */
    @Override
    public Publisher<T> apply(Flowable<T> flowable) {
        // Disposal also runs on the pool instead of the caller's thread, and results arrive on the
        // main thread.
        return flowable
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
