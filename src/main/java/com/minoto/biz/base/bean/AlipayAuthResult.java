/*
 * Holds the certification address field of an Alipay authentication result.
 */
package com.minoto.biz.base.bean;

public class AlipayAuthResult {
    /**
     * 认证地址
     */
    public String certifyUrl;
}
