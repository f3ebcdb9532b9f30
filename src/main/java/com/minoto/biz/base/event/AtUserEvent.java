/*
 * Pairs a user id with a nickname, and toString renders them as [id:...,name:...] using the
 * default locale.
 */
package com.minoto.biz.base.event;

import java.util.Locale;

public class AtUserEvent {
    public String userId;
    public String nickName;

    public AtUserEvent(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    @Override
    public String toString() {
        // A null field prints as the text null, for example [id:null,name:Tom].
        return String.format(Locale.getDefault(), "[id:%s,name:%s]", userId, nickName);
    }
}
