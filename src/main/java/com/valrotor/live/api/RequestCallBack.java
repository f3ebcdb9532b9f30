/*
 * Base class for request callbacks: success receives the typed result, error() reports failure,
 * and error(int) does nothing unless overridden.
 */
package com.valrotor.live.api;

public abstract class RequestCallBack<T> {
    public abstract void success(T result);
    public abstract void error();

    /**错误码**/
    public void error(int errorCode){
    }
}
