/*
 * Callback receiving the result value of a successful remote call.
 */
package com.valrotor.networks.callback;

public interface RemoteApiSuccess<T> {
    /**
     * 成功
     */
    void onSuccess(T t);
}
