/*
 * Stores the logged-in user's id in a private field that is set once.
 */
package com.valrotor.common_define.event;

/**
 * 作用: 用于通知登陆事件
 */

public class LoginEvent {

    private String userId;

    public LoginEvent(String userId) {
        this.userId = userId;
    }
}
