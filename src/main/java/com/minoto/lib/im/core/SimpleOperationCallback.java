/*
 * No-op OperationCallback, so callers override only the outcome they need.
 */
package com.minoto.lib.im.core;

/**
 * Desc: 操作回调的空实现
 */
public class SimpleOperationCallback implements OperationCallback {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int errorCode) {

    }
}
