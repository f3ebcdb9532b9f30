package com.minoto.biz.base.bean.chat;

/**
 * Extra info of a public chat message; type 1 means data is the user mentioned with @.
 */
public class ChatExtendInfo<T> {
    private int type;
    private T data;

    public ChatExtendInfo(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
