package com.valrotor.biz_basemodule.im.interfaces;

/**
 * 连接监听
 */
public interface IMConnectCallback {

    /**
     * 连接成功
     */
    void onConnectSucceed();

    /**
     * 连接失败
     */
    void onConnectFailed();

}
