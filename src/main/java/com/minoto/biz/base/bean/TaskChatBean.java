/*
 * Wraps a single chat string set at construction.
 */
package com.minoto.biz.base.bean;

public class TaskChatBean {
    public String chat;

    public TaskChatBean(String chat) {
        this.chat = chat;
    }
}
