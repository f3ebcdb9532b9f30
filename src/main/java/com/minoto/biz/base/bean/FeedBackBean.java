/*
 * Public-field request body built in one step by the constructor, which copies its three arguments
 * as given.
 */
package com.minoto.biz.base.bean;

/**
 * Body of v1/profile/feedback/add, sent as JSON.
 */
public class FeedBackBean {

    public long userId;
    public String contact;
    public String content;

    public FeedBackBean(long userId, String contact, String content) {
        this.userId = userId;
        this.contact = contact;
        this.content = content;
    }
}
