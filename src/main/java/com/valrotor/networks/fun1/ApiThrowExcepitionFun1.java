/*
 * Unwraps a BaseRespose for use in flatMap. A successful response becomes its data. Any other
 * response becomes an error stream carrying its code and message as an ApiException, the type the
 * subscribers' onError hands to onResultError.
 */
package com.valrotor.networks.fun1;

import com.valrotor.networks.ApiException;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ApiThrowExcepitionFun1<T> implements Function<BaseRespose<T>, Observable<T>> {
    @Override
    public Observable<T> apply(BaseRespose<T> tBaseRespose)  {
        if (tBaseRespose.success()) {
            //如果成功，则返回data
            // Rx streams can't carry null: a success without data completes without an item.
            return tBaseRespose.getData() == null ? Observable.<T>empty() : Observable.just(tBaseRespose.getData());
        } else {
            return Observable.error(new ApiException(tBaseRespose.getCode(), tBaseRespose.getMessage()));
        }
    }
}
