package com.minoto.biz.message.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 会话渠道类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChannelType {
    /**
     * {@link ChatMessage#mMsgChannel} 的值
     * <p>
     * 普通会话
     */
    int COMMON = 0;
    /**
     * {@link ChatMessage#mMsgChannel} 的值
     * <p>
     * 官方会话
     */
    int OFFICIAL = 1;
}
