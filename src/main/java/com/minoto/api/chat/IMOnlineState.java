/*
 * Integer constants for a user's online state, matching the codes in QLoveOnlineStatusEnum; SOURCE
 * retention means the annotation is dropped after compiling.
 */
package com.minoto.api.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IMOnlineState {
    /**
     * 未知
     */
    int UNKNOWN = -1;
    /**
     * 在线
     */
    int ONLINE = 0;
    /**
     * 离线
     */
    int OFFLINE = 1;
    /**
     * 刚刚在线
     */
    int JUSTAWAY = 2;
    /**
     * 相亲中
     */
    int LOVING = 3;
}
