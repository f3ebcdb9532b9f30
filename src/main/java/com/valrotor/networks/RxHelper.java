/*
 * Turns a stream of BaseRespose wrappers into a stream of their payloads. A successful response
 * emits its data, or completes empty when data is null, and a failed one becomes an ApiException
 * carrying the server code and message.
 */
package com.valrotor.networks;

import com.orhanobut.logger.Logger;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * rxjava操作符
 */

public class RxHelper {

    public static <T> FlowableTransformer<BaseRespose<T>, T> handleResult() {
        // Subscription, and so the network call of a Retrofit Flowable, runs on the io scheduler.
        // Results are delivered on the Android main thread.
        return upstream -> upstream.flatMap(receivedBean -> {
            Logger.d("result from api : %s", receivedBean.getMessage());
            if (receivedBean.success()) {
                return createData(receivedBean.getData());
            } else {
                return Flowable.error(new ApiException(receivedBean.getCode(), receivedBean.getMessage()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Null data completes the stream without an item, because RxJava 2 rejects null items.
     */
    private static <T> Flowable<T> createData(final T data) {
        return Flowable.create(emitter -> {
            try {
                if (data != null) {
                    emitter.onNext(data);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }, BackpressureStrategy.MISSING);
    }
}
