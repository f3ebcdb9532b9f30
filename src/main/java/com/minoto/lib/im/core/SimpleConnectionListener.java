/*
 * A no-op ConnectionListener; extend it and override only the events you care about.
 */
package com.minoto.lib.im.core;

/**
 * Desc: 简单的连接监听器
 */
public class SimpleConnectionListener implements ConnectionListener {

    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnect(int errorCode, String msg) {

    }
}
