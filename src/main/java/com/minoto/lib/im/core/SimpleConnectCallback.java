/*
 * A no-op ConnectCallback; subclass it and override only the callbacks you need.
 */
package com.minoto.lib.im.core;

/**
 * Desc: 连接回调的空实现
 */
public class SimpleConnectCallback implements ConnectCallback {

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnectError(int errorCode, String msg) {

    }

    @Override
    public void onTokenIncorrect() {

    }
}
