/*
 * Login request fields: nonce, member id, token, nested public params and sign.
 */
package com.minoto.biz.base.bean;

public class UquLoginParams {
    public int nonce;
    public String member_id;
    public String token;
    public UquLoginPublicParams public_params;
    public String sign;
}
