/*
 * Public login data fields: register flag, member id, telephone and token.
 */
package com.minoto.biz.base.bean;

public class UquLoginData {
    public boolean is_register;
    public String member_id;
    public String telephone;
    public String token;
}
