/*
 * Request body naming the user id to block and the reason given.
 */
package com.valrotor.common_define.beans;

public class BlackRequestBean {

    long blackId;
    String reason;

    public BlackRequestBean(long blackId, String reason) {
        this.blackId = blackId;
        this.reason = reason;
    }
}
