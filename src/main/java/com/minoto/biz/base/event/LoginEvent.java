/*
 * Stores the given uid string in the public userId field.
 */
package com.minoto.biz.base.event;

/**
 * 登录事件
 */
public class LoginEvent {
    public LoginEvent(String uid) {
        this.userId = uid;
    }

    public String userId;
}
