/*
 * Integer constants for a chat session kind; @IntDef with SOURCE retention lets lint check int
 * values annotated with it against these three.
 */
package com.minoto.biz.message.bean;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({SessionType.UNKNOWN, SessionType.P2P_CHAT, SessionType.GROUP_CHAT})
public @interface SessionType {

    /**
     * 未知会话类型
     */
    int UNKNOWN = -1;

    /**
     * P2P聊天
     */
    int P2P_CHAT = 0;

    /**
     * 群聊
     */
    int GROUP_CHAT = 1;

}
