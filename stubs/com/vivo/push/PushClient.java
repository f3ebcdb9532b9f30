// Stand-in for the vivo push SDK: the vivo push service is not present: requests report 101 (not supported) and no reg id is issued.
package com.vivo.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request reports state 101 to a non-null listener and getRegId gives null, unlike the vivo
 * SDK, which contacts its push service.
 */
public class PushClient {
    private static final int STATE_NOT_SUPPORTED = 101;
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public void turnOffPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public String getRegId() {
        return null;
    }

    public String getAlias() {
        return null;
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public List<String> getTopics() {
        return new ArrayList<>();
    }

    public void setTopic(String topic, IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(STATE_NOT_SUPPORTED);
    }
}
