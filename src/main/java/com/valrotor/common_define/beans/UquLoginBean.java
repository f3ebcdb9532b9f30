/*
 * Login reply holding a numeric user id and a rongyunToken string.
 */
package com.valrotor.common_define.beans;

public class UquLoginBean {

    public int userId;

    public String rongyunToken;
}
