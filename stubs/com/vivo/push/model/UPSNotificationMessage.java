// Stand-in for the vivo push SDK: a notification message.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String skipContent;
    private long msgId;

    public String getSkipContent() {
        return skipContent;
    }

    public long getMsgId() {
        return msgId;
    }
}
