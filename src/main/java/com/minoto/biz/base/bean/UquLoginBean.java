/*
 * Login result fields: a user id, an invalid-token flag and rongyunToken.
 */
package com.minoto.biz.base.bean;

public class UquLoginBean {
    public int userId;
    public boolean isInvalidToken; // 是否是无效token
    public String rongyunToken;
}
