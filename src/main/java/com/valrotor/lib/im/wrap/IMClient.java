package com.valrotor.lib.im.wrap;

import io.rong.imlib.RongIMClient;

/**
 * Single entry to the IM client for receiving messages.
 */
public class IMClient {

    private static final IMClient INSTANCE = new IMClient();

    private IMClient() {
    }

    public static IMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Receiving is set up by the listeners added below; nothing else needs preparing.
     */
    public void init() {
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.addOnReceiveMessageListener(listener);
    }
}
