package com.minoto.api.api_im;

/**
 * IM connection state callbacks.
 */
public interface IMConnectListener {

    void onConnecting();

    void onConnected();

    void onDisconnect();
}
