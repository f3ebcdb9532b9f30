package com.minoto.lib.http.callback;

/**
 * Result callback of a request. error(code, msg) falls through to error(), so overriding either
 * one sees every failure.
 */
public abstract class RequestCallBack<T> {

    public abstract void success(T t);

    public void error(int code, String msg) {
        error();
    }

    public void error() {
    }
}
