/*
 * Callback pair telling whether an IM connection attempt succeeded or failed.
 */
package com.valrotor.biz.basemodule.im.interfaces;

/**
 * im连接结果的回调
 */
public interface IMConnectCallback {
    void onConnectSucceed();

    void onConnectFailed();
}
