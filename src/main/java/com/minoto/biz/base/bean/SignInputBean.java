/*
 * Sign-in request body holding only the source value, fixed at construction.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class SignInputBean implements Serializable {
    /**
     * 签到来源
     */
    public int source;

    public SignInputBean(int source) {
        this.source = source;
    }
}
