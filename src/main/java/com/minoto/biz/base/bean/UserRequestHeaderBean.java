package com.minoto.biz.base.bean;

/**
 * User part of a request header.
 */
public class UserRequestHeaderBean {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
