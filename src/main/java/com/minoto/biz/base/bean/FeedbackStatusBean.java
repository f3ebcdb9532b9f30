package com.minoto.biz.base.bean;

/**
 * Des: 客服反馈信息
 */

public class FeedbackStatusBean {
    // 是否有新消息
    public boolean hasNew;
    /**
     * memberInfo is a plain String, null until assigned.
     */
    public String memberInfo;
}
