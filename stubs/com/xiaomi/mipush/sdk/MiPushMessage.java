// Stand-in for the Xiaomi push SDK: a push message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
