/*
 * Pairs a blackId with a reason, both fixed at construction and package-private.
 */
package com.minoto.biz.base.bean;

public class BlackRequestBean {

    long blackId;
    String reason;

    public BlackRequestBean(long blackId, String reason) {
        this.blackId = blackId;
        this.reason = reason;
    }
}
