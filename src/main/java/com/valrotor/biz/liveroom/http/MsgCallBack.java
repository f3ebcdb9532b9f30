/*
 * Single-method callback that returns one result of type T.
 */
package com.valrotor.biz.liveroom.http;

public interface MsgCallBack<T> {
    //CHECKSTYLE:OFF
    void onCallback(T t);
    //CHECKSTYLE:ON
}
