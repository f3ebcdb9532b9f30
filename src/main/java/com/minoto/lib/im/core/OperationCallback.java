/*
 * Reports whether an IM operation succeeded, or its error code.
 */
package com.minoto.lib.im.core;

/**
 * Desc: 操作回调
 */
public interface OperationCallback {

    void onSuccess();

    void onError(int errorCode);
}
