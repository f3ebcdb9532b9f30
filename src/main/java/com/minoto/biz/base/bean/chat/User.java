/*
 * Mention target set by its constructor; userId is private and read-only, while nickname is public
 * and can also be changed directly.
 */
package com.minoto.biz.base.bean.chat;

/**
 * User mentioned with @ in a chat message.
 */
public class User {
    private String userId;
    public String nickname;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public User(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }
}
