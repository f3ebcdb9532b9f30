/*
 * Carries an integer member level and a payment address string.
 */
package com.minoto.biz.base.bean;

public class NobleNotifyBean {
    public int userMemberLevel;
    public String payUrl;

}
