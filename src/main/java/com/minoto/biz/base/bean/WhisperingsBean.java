/*
 * Pairs a message text with a user id, both set by the constructor.
 */
package com.minoto.biz.base.bean;

/**
 * desc: 悄悄话数据
 *
 */

public class WhisperingsBean {

    public String content;
    public String userId;

    public WhisperingsBean(String content, String userId) {
        this.content = content;
        this.userId = userId;
    }
}
