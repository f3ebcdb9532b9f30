/*
 * Holds a pull reply: a code, a message and a list of push messages nested under data.
 */
package com.norvarel.framework.push.support.model;

import java.util.List;

/**
 * Reply of the message pull of the self channel.
 */
public class ClientPullModel {

    public int code;
    public String message;
    public PushMessageItem data;

    public static class PushMessageItem {
        public List<PushMessageModel> messages;
    }

    @Override
    public String toString() {
        // A null data or a null list counts as 0 messages, so toString never dereferences null.
        int count = data == null || data.messages == null ? 0 : data.messages.size();
        return "ClientPullModel{code=" + code + ", message='" + message + "', messages=" + count + "}";
    }
}
